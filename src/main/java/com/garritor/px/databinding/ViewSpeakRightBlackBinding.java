/*
 * Binds the view_speak_right_black layout to typed fields: its FrameLayout root and the Lottie
 * animation view ivAnim. Either inflate overload produces the view tree and delegates to bind.
 * bind resolves ivAnim under the root and returns a new instance, or throws with the missing ID's
 * name.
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

public final class ViewSpeakRightBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  private ViewSpeakRightBlackBinding(@NonNull FrameLayout rootView,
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
  public static ViewSpeakRightBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakRightBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is always the layout root, not the
    // parent, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.view_speak_right_black, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before binding; a null parent with
      // attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeakRightBlackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // bind accepts any View but casts it to FrameLayout, so passing a root of another type
      // throws ClassCastException.
      return new ViewSpeakRightBlackBinding((FrameLayout) rootView, ivAnim);
    }
    // The resource name comes from the last id assigned, which is ivAnim when that lookup returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
