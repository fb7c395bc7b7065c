/*
 * Wraps the item_idiom layout, whose root is a ShadowLayout holding a cover image, a title, a
 * description and a generating overlay made of a background view, a Lottie animation and a status
 * text. Both inflate overloads pass the inflated view to bind. bind looks up eight children in a
 * fixed order and stops at the first one it cannot find, reporting that one by resource name. Only
 * when every lookup succeeds does it build the holder through the private constructor.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.lihang.ShadowLayout;

public final class ItemIdiomBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout flGenerating;

  @NonNull
  public final View generatingBg;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final LottieAnimationView lavGenerating;

  /**
   * This is the root view itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ShadowLayout layoutContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that it returns the ShadowLayout root, which bind
    // casts; the view is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.item_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private ItemIdiomBinding(@NonNull ShadowLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout flGenerating, @NonNull View generatingBg,
      @NonNull RoundImageView ivCover, @NonNull LottieAnimationView lavGenerating,
      @NonNull ShadowLayout layoutContent, @NonNull TextView tvDesc,
      @NonNull TextView tvGenerating, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flGenerating = flGenerating;
    this.generatingBg = generatingBg;
    this.ivCover = ivCover;
    this.lavGenerating = lavGenerating;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvGenerating = tvGenerating;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemIdiomBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // For example, if clContent, flGenerating, generatingBg are found but ivCover is not, id still
    // holds R.id.ivCover at the break and the message reads like "Missing required view with ID:
    // com.garritor.px:id/ivCover".
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flGenerating;
      ConstraintLayout flGenerating = ViewBindings.findChildViewById(rootView, id);
      if (flGenerating == null) {
        break missingId;
      }

      id = R.id.generatingBg;
      View generatingBg = ViewBindings.findChildViewById(rootView, id);
      if (generatingBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lavGenerating;
      LottieAnimationView lavGenerating = ViewBindings.findChildViewById(rootView, id);
      if (lavGenerating == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ShadowLayout; because it comes
      // after five lookups, a missing earlier child is reported before the root type is ever
      // checked.
      ShadowLayout layoutContent = (ShadowLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same ShadowLayout fills both the rootView and layoutContent parameters.
      return new ItemIdiomBinding((ShadowLayout) rootView, clContent, flGenerating, generatingBg,
          ivCover, lavGenerating, layoutContent, tvDesc, tvGenerating, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
