/*
 * Binds the item_scene_shadow layout and its ConstraintLayout root to eight public fields. Seven
 * of them are children found by ID, and one, root, is the root view itself. inflate builds the
 * tree and delegates to bind, which checks the children in field order and stops at the first
 * missing one with a NullPointerException naming it. rootView and root end up referring to the
 * same view.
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

public final class ItemSceneShadowBinding implements ViewBinding {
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
   * The same object as rootView and getRoot(). It is assigned from a cast in bind, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeTextView shadow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout videoContainer;

  private ItemSceneShadowBinding(@NonNull ConstraintLayout rootView, @NonNull ShinyButton btnTry,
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
  public static ItemSceneShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false still lets parent supply layout parameters
   * for the root, so the width and height from the XML are honored.
   */
  @NonNull
  public static ItemSceneShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneShadowBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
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

      // root is taken as rootView itself because findChildViewById searches only below rootView
      // and would never match the root's own ID. A root that is not a ConstraintLayout throws
      // ClassCastException here, before shadow is searched.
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

      // Reached only if all seven lookups succeed. rootView is cast again to fill the private
      // rootView field with the same object as root.
      return new ItemSceneShadowBinding((ConstraintLayout) rootView, btnTry, flipper, ivImage,
          media, root, shadow, tvName, videoContainer);
    }
    // For example, if videoContainer is absent, the other six views are found first. id ends as
    // R.id.videoContainer, and the message ends with id/videoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
