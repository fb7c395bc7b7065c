/*
 * Binds the dialog_collect_word layout: a FrameLayout root containing a RecyclerView and a
 * WordView from the project's view package. bind reuses the root as rootContainer, looks up the
 * two children, and builds the binding only if both exist. Callers therefore get either a complete
 * object or a NullPointerException naming the absent view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.WordView;

public final class DialogCollectWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both are set from the one argument in bind.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView rvCase;

  @NonNull
  public final WordView wordView;

  private DialogCollectWordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull RecyclerView rvCase,
      @NonNull WordView wordView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.rvCase = rvCase;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_collect_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a wrong root type fails before any lookup or missing-view
      // message.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.rvCase;
      RecyclerView rvCase = ViewBindings.findChildViewById(rootView, id);
      if (rvCase == null) {
        break missingId;
      }

      id = R.id.wordView;
      WordView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      // rootView is cast again here, and it is the same reference already stored in rootContainer.
      return new DialogCollectWordBinding((FrameLayout) rootView, rootContainer, rvCase, wordView);
    }
    // If rvCase is missing, id is R.id.rvCase and wordView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
