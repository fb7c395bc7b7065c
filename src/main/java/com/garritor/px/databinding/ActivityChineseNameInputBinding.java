/*
 * Holds the six views of the activity_chinese_name_input layout that code reaches by id: an
 * EditText, two image views (one a Lottie animation view), a shape layout and two text views.
 * inflate() produces the view tree, and bind() resolves the ids one after another in field order,
 * stopping at the first miss. The fields point at the views found at bind time.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * Typed references to the views of the activity_chinese_name_input layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityChineseNameInputBinding implements ViewBinding {
  /**
   * Kept private; getRoot() hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ShapeLinearLayout llGenerating;

  @NonNull
  public final ShapeTextView tvCreate;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private, so instances come only from bind(); it copies the references as given.
   */
  private ActivityChineseNameInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivBack, @NonNull LottieAnimationView ivLoading,
      @NonNull ShapeLinearLayout llGenerating, @NonNull ShapeTextView tvCreate,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llGenerating = llGenerating;
    this.tvCreate = tvCreate;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the parent's LayoutParams apply to the
    // root. Attaching is done next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chinese_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseNameInputBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    // Each null check breaks to the end of this block, skipping the remaining lookups; only a
    // complete pass reaches the return inside it.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llGenerating;
      ShapeLinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      ShapeTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityChineseNameInputBinding((ConstraintLayout) rootView, etInput, ivBack,
          ivLoading, llGenerating, tvCreate, tvHistory);
    }
    // Example: if etInput and ivBack are found but ivLoading is not, id is R.id.ivLoading and the
    // message names it in package:id/ivLoading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
