/*
 * Binds the item_chat_teacher_speak_explore layout: a LinearLayout root with a ConstraintLayout, a
 * DashedLineView, two ImageViews, a Lottie animation view and a TextView. inflate creates the tree
 * without attaching it, adds it to a parent only on request, and returns bind on the new root.
 * bind looks up the six children in a fixed order and builds the holder only once all are present.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * id it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;

public final class ItemChatTeacherSpeakExploreBinding implements ViewBinding {
  /**
   * The item's top view, exposed through getRoot; bind's cast fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  /**
   * ivCollect and ivCopy share the ImageView type, so only their field names separate them.
   */
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static ItemChatTeacherSpeakExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTeacherSpeakExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root. Attaching in
    // the same call would return parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.item_chat_teacher_speak_explore, parent, false);
    // Requires a non-null parent; with a null parent only attachToParent false works.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional; swapping ivCollect and ivCopy in the call from bind would compile
   * but bind each field to the other image.
   */
  private ItemChatTeacherSpeakExploreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull DashedLineView dash, @NonNull ImageView ivCollect,
      @NonNull ImageView ivCopy, @NonNull LottieAnimationView ivLoading,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dash = dash;
    this.ivCollect = ivCollect;
    this.ivCopy = ivCopy;
    this.ivLoading = ivLoading;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemChatTeacherSpeakExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so on a failed search id still names the view
    // that was not found. For example, with ivCopy absent, the message names ivCopy and ivLoading
    // and tvText are never searched.
    missingId: {
      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Runs only when all six children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemChatTeacherSpeakExploreBinding((LinearLayout) rootView, clLayout, dash,
          ivCollect, ivCopy, ivLoading, tvText);
    }
    // The numeric id is turned into its resource name only for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
