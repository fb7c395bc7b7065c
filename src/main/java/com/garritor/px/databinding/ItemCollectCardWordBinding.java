/*
 * Binds the item_collect_card_word layout, a ShapeLinearLayout root holding ivLoading, rvCase and
 * wordView. The inflate overloads create the tree and pass it to bind. bind resolves each child in
 * order and constructs the binding only when all three are present. Otherwise it throws, naming
 * the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.WordView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ItemCollectCardWordBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final NoTouchRecyclerView rvCase;

  @NonNull
  public final WordView wordView;

  private ItemCollectCardWordBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivLoading, @NonNull NoTouchRecyclerView rvCase,
      @NonNull WordView wordView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.rvCase = rvCase;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectCardWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separated from inflation, so the returned root is always the layout's own view.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_card_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectCardWordBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rvCase;
      // The lookup result is assigned to the declared type; a view with this id but a different
      // class fails with ClassCastException rather than returning null.
      NoTouchRecyclerView rvCase = ViewBindings.findChildViewById(rootView, id);
      if (rvCase == null) {
        break missingId;
      }

      id = R.id.wordView;
      WordView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ShapeLinearLayout; otherwise ClassCastException
      // is thrown.
      return new ItemCollectCardWordBinding((ShapeLinearLayout) rootView, ivLoading, rvCase,
          wordView);
    }
    // Reached only after a break, with id set to the failed lookup. For example, if rvCase is
    // missing, wordView is never searched and rvCase's resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
