/*
 * Wraps the item_scene_multi_child layout, a CardView holding an ImageView and the TextViews tvCn
 * and tvTl. Inflating goes through bind, which checks the three children in that order. It returns
 * a holder with non-null fields or throws a NullPointerException naming the first one missing.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemSceneMultiChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvTl;

  private ItemSceneMultiChildBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvCn, @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCn = tvCn;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This form passes a null parent and never attaches, so the caller is responsible for adding the
   * returned root to a container.
   */
  @NonNull
  public static ItemSceneMultiChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMultiChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_multi_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this shape, not only ones from inflate. The search
   * covers descendants of rootView but not rootView itself.
   */
  @NonNull
  public static ItemSceneMultiChildBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. rootView must be a CardView or the
      // cast fails here.
      return new ItemSceneMultiChildBinding((CardView) rootView, ivImage, tvCn, tvTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
