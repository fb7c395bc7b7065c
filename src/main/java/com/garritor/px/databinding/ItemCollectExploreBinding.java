/*
 * Binds the item_collect_explore layout, whose ShapeConstraintLayout root holds ivCollect and
 * tvText. inflate builds the tree and passes it to bind. bind finds both children by id and
 * returns the binding, or throws naming the first child it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemCollectExploreBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvText;

  private ItemCollectExploreBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root. The separate addView runs
    // only for a true attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectExploreBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout; another view type throws
      // ClassCastException.
      return new ItemCollectExploreBinding((ShapeConstraintLayout) rootView, ivCollect, tvText);
    }
    // Only a break reaches here. If ivCollect is missing, tvText is not searched and ivCollect's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
