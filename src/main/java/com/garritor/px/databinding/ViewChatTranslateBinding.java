/*
 * Binds the translate layout, whose root is a FrameLayout, and exposes six required child views as
 * final fields. inflate builds the view tree and always funnels the root into bind. bind looks up
 * each child by id, in the order the fields are declared. Either every reference is filled and an
 * instance is returned, or a NullPointerException names the first id that was absent.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;

public final class ViewChatTranslateBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower FrameLayout type, so callers can add or remove the whole
   * panel without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivCloseTranslate;

  @NonNull
  public final LottieAnimationView ivTranslatingAnim;

  @NonNull
  public final View suggestSayMask;

  @NonNull
  public final TextView tvTranslateHint;

  @NonNull
  public final TextView tvTranslatingText;

  @NonNull
  public static ViewChatTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The explicit addView below does the
    // attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewChatTranslateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView ivCloseTranslate, @NonNull LottieAnimationView ivTranslatingAnim,
      @NonNull View suggestSayMask, @NonNull TextView tvTranslateHint,
      @NonNull TextView tvTranslatingText) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivCloseTranslate = ivCloseTranslate;
    this.ivTranslatingAnim = ivTranslatingAnim;
    this.suggestSayMask = suggestSayMask;
    this.tvTranslateHint = tvTranslateHint;
    this.tvTranslatingText = tvTranslatingText;
  }

  @NonNull
  public static ViewChatTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view. Later lookups are skipped, so
    // only the first missing child is ever reported.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseTranslate;
      ImageView ivCloseTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTranslate == null) {
        break missingId;
      }

      id = R.id.ivTranslatingAnim;
      LottieAnimationView ivTranslatingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslatingAnim == null) {
        break missingId;
      }

      id = R.id.suggestSayMask;
      // Typed as View, so any widget class with this id satisfies the lookup.
      View suggestSayMask = ViewBindings.findChildViewById(rootView, id);
      if (suggestSayMask == null) {
        break missingId;
      }

      id = R.id.tvTranslateHint;
      TextView tvTranslateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateHint == null) {
        break missingId;
      }

      id = R.id.tvTranslatingText;
      TextView tvTranslatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatingText == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a FrameLayout; otherwise a ClassCastException is
      // thrown here.
      return new ViewChatTranslateBinding((FrameLayout) rootView, flLayout, ivCloseTranslate,
          ivTranslatingAnim, suggestSayMask, tvTranslateHint, tvTranslatingText);
    }
    // Only reached via a break. The resource name makes the exception identify which view id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
