/*
 * Binds a layout whose FrameLayout root holds a single Lottie animation view, ivAnim. bind
 * resolves that one child and either wraps both views in a new binding or throws a
 * NullPointerException naming ivAnim's resource, so the field is never null once a binding exists.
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

public final class ViewSceneSpeakRightGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  private ViewSceneSpeakRightGoldBinding(@NonNull FrameLayout rootView,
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
  public static ViewSceneSpeakRightGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root's layout_*
    // attributes from the XML are not applied; the caller's later addView supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneSpeakRightGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scene_speak_right_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneSpeakRightGoldBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The lookup searches the descendants of rootView, not rootView itself, so an ivAnim id placed
    // on the root element would not be found.
    missingId: {
      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      return new ViewSceneSpeakRightGoldBinding((FrameLayout) rootView, ivAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
