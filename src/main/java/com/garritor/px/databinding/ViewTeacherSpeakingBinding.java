/*
 * Binds view_teacher_speaking, a ConstraintLayout holding two child layouts, layoutLand and
 * layoutPortrait, each wrapped by its own binding class. bind finds each child, passes it straight
 * to that class's bind and stores the result, so the landscape child is bound before the portrait
 * child is even looked up.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the view_teacher_speaking layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ViewTeacherSpeakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutViewTeacherSpeakingLandBinding layoutLand;

  /**
   * The layoutPortrait child is held as a LayoutViewTeacherSpeakingBinding, the same class whose
   * bind receives it below.
   */
  @NonNull
  public final LayoutViewTeacherSpeakingBinding layoutPortrait;

  private ViewTeacherSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutViewTeacherSpeakingLandBinding layoutLand,
      @NonNull LayoutViewTeacherSpeakingBinding layoutPortrait) {
    this.rootView = rootView;
    this.layoutLand = layoutLand;
    this.layoutPortrait = layoutPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeacherSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeacherSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_teacher_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeacherSpeakingBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // The found child goes to LayoutViewTeacherSpeakingLandBinding.bind. Whatever that returns
      // is stored, and anything it throws ends this bind before layoutPortrait is searched.
      LayoutViewTeacherSpeakingLandBinding binding_layoutLand = LayoutViewTeacherSpeakingLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      // The portrait child takes the same step, through LayoutViewTeacherSpeakingBinding.bind.
      LayoutViewTeacherSpeakingBinding binding_layoutPortrait = LayoutViewTeacherSpeakingBinding.bind(layoutPortrait);

      return new ViewTeacherSpeakingBinding((ConstraintLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // id here is only ever R.id.layoutLand or R.id.layoutPortrait, the two lookups made directly
    // in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
