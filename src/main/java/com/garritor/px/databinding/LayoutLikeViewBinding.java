/*
 * Holds typed references to the three views of a like control: an animation view, an icon and a
 * count label, under a ConstraintLayout root. The inflate overloads load the layout and defer to
 * bind, which resolves the three ids in order and either builds the binding or throws for the
 * first absent id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;

public final class LayoutLikeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLike;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Reached only from bind once all three lookups succeed, so no field is ever null.
   */
  private LayoutLikeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLike, @NonNull ImageView ivLikeIcon,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.animLike = animLike;
    this.ivLikeIcon = ivLikeIcon;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root without attaching it; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_like_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.animLike;
      // LottieAnimationView comes from the Lottie library; a view of another class under this id
      // throws ClassCastException and never reaches the missing-view path.
      LottieAnimationView animLike = ViewBindings.findChildViewById(rootView, id);
      if (animLike == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new LayoutLikeViewBinding((ConstraintLayout) rootView, animLike, ivLikeIcon,
          tvLikeCount);
    }
    // Reached only through a break. For example, if animLike and ivLikeIcon exist but tvLikeCount
    // does not, id equals R.id.tvLikeCount and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
