/*
 * Wraps the view tree of layout_view_teacher_speaking and exposes its image, its text and its
 * ConstraintLayout root as final fields. A caller gets an instance either from one of the two
 * inflate methods, which both end in bind, or by passing an existing view straight to bind. bind
 * looks up each required child by id before the constructor runs, so any instance it returns holds
 * views that are all present.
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

import com.garritor.px.R;

public final class LayoutViewTeacherSpeakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ConstraintLayout layoutPortrait;

  @NonNull
  public final TextView tvDesc;

  private LayoutViewTeacherSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ConstraintLayout layoutPortrait,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layoutPortrait = layoutPortrait;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewTeacherSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewTeacherSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root can take layout params from it; attaching is left
    // false here and done by hand below, so a call with attachToParent true and a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_teacher_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewTeacherSpeakingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // layoutPortrait is not looked up; the root itself is reused, so layoutPortrait and getRoot
      // return the same object, and a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout layoutPortrait = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutViewTeacherSpeakingBinding((ConstraintLayout) rootView, ivImg,
          layoutPortrait, tvDesc);
    }
    // id still holds the last id tried, so the message names the view that was missing; with ivImg
    // present and tvDesc absent, it names tvDesc's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
