/*
 * Holds references to the item_scene layout, whose ConstraintLayout root contains a ShinyButton, a
 * ViewFlipper, a RoundImageView, a CardView, a ShapeTextView, a TextView and the FrameLayout
 * videoContainer. Either inflate overload leads into bind, which looks up the seven children in
 * field order and stops at the first absent one. The root view is exposed twice, through getRoot()
 * and through the public field root.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.ShinyButton;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShinyButton btnTry;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final CardView media;

  /**
   * root is the same object that rootView holds and getRoot() returns. bind fills it by casting
   * the view it was given, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeTextView shadow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout videoContainer;

  private ItemSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ShinyButton btnTry,
      @NonNull ViewFlipper flipper, @NonNull RoundImageView ivImage, @NonNull CardView media,
      @NonNull ConstraintLayout root, @NonNull ShapeTextView shadow, @NonNull TextView tvName,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.flipper = flipper;
    this.ivImage = ivImage;
    this.media = media;
    this.root = root;
    this.shadow = shadow;
    this.tvName = tvName;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local is the inflated item view; bind later stores that same view in both rootView and
    // the field root.
    View root = inflater.inflate(R.layout.item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btnTry, flipper, ivImage, media, shadow, tvName,
    // videoContainer. If media is absent, for example, the later three are never searched and the
    // exception names media.
    missingId: {
      id = R.id.btnTry;
      ShinyButton btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.media;
      CardView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // root needs no lookup because it is the passed view itself, cast here. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before shadow is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shadow;
      ShapeTextView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The same rootView is passed twice, filling both rootView and root.
      return new ItemSceneBinding((ConstraintLayout) rootView, btnTry, flipper, ivImage, media,
          root, shadow, tvName, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
