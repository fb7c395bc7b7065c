/*
 * Holds typed references into the view_speak_right_gold layout: the FrameLayout root and the
 * Lottie animation view ivAnim. inflate creates the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind fetches ivAnim and, if found, builds the instance through the
 * private constructor; otherwise it throws naming the missing ID.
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

public final class ViewSpeakRightGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  private ViewSpeakRightGoldBinding(@NonNull FrameLayout rootView,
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
  public static ViewSpeakRightGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakRightGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while keeping
    // the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.view_speak_right_gold, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; the single-argument inflate passes null with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeakRightGoldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ViewSpeakRightGoldBinding((FrameLayout) rootView, ivAnim);
    }
    // The message is built from the ID left in id, so a layout without ivAnim yields that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
