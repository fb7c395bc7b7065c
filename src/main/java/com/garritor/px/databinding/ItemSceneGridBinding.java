/*
 * Wraps the item_scene_grid layout, whose root is a com.lihang ShadowLayout containing a
 * TopCropImageView, the TextView tvName and the ShapeTextView tvShadow. Both inflate overloads
 * inflate the layout and pass it to bind, which looks up ivImage, tvName and tvShadow in that
 * order. The binding is built only when all three are present.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TopCropImageView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemSceneGridBinding implements ViewBinding {
  /**
   * Because the root is typed as ShadowLayout, getRoot() returns that type with no cast needed by
   * callers.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TopCropImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvShadow;

  private ItemSceneGridBinding(@NonNull ShadowLayout rootView, @NonNull TopCropImageView ivImage,
      @NonNull TextView tvName, @NonNull ShapeTextView tvShadow) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvShadow = tvShadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout parameters
    // from parent's type, so the item keeps the sizes its layout declares.
    View root = inflater.inflate(R.layout.item_scene_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivImage;
      TopCropImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShadow;
      ShapeTextView tvShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvShadow == null) {
        break missingId;
      }

      // The final cast requires the root to be a ShadowLayout. Any other root type throws
      // ClassCastException, even after all three children were found.
      return new ItemSceneGridBinding((ShadowLayout) rootView, ivImage, tvName, tvShadow);
    }
    // This is reached only through a break, and the identifier then names the first missing child:
    // tvShadow when ivImage and tvName were found but tvShadow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
