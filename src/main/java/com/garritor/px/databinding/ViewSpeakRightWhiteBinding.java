/*
 * Gives typed access to the view_speak_right_white layout: its FrameLayout root and the Lottie
 * animation view ivAnim. inflate loads the layout, attaches it if requested, and calls bind. bind
 * locates ivAnim under the root and wraps both in a new instance; the private constructor leaves
 * no other route. A missing ivAnim raises NullPointerException naming the ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;

public final class ViewSpeakRightWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  private ViewSpeakRightWhiteBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivAnim) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeakRightWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakRightWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root for bind, while the
    // parent, if given, sets its layout params.
    View root = inflater.inflate(R.layout.view_speak_right_white, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeakRightWhiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind fails with ClassCastException on any other root
      // type.
      return new ViewSpeakRightWhiteBinding((FrameLayout) rootView, ivAnim);
    }
    // id was assigned just before the failed lookup, so the error reports the resource name of
    // ivAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
