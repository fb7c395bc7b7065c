/*
 * Wraps the view_speak_left_white layout, keeping its FrameLayout root and the Lottie animation
 * view ivAnim in fields. inflate loads the layout and, if asked, attaches it to a parent. bind
 * then looks up ivAnim, fails if it is absent, and builds the instance through the private
 * constructor.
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

public final class ViewSpeakLeftWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  private ViewSpeakLeftWhiteBinding(@NonNull FrameLayout rootView,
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
  public static ViewSpeakLeftWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakLeftWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_speak_left_white, parent, false);
    if (attachToParent) {
      // Reaching this call with a null parent and attachToParent true throws, so callers asking to
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeakLeftWhiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a FrameLayout; other view types fail
      // with ClassCastException.
      return new ViewSpeakLeftWhiteBinding((FrameLayout) rootView, ivAnim);
    }
    // Because id was set just before the failed lookup, the error names exactly the missing view,
    // here the resource name of ivAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
