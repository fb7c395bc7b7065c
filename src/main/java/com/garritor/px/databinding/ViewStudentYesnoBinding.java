/*
 * Binds view_student_yesno, whose two children layoutLand and layoutPortrait are each wrapped in
 * their own binding, so one instance reaches both subtrees at once. bind finds each child, hands
 * it straight to the matching nested bind and only then moves on. getRoot returns the
 * ConstraintLayout root.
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
 * Typed references to the views of the view_student_yesno layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ViewStudentYesnoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStudentYesnoLandBinding layoutLand;

  @NonNull
  public final ViewStudentYesnoPortraitBinding layoutPortrait;

  private ViewStudentYesnoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStudentYesnoLandBinding layoutLand,
      @NonNull ViewStudentYesnoPortraitBinding layoutPortrait) {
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
  public static ViewStudentYesnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentYesnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_student_yesno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentYesnoBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // Bound before layoutPortrait is looked up. A view missing inside the landscape subtree
      // therefore throws from ViewStudentYesnoLandBinding.bind with that inner id, for example
      // ivNo, and the portrait child is never checked.
      ViewStudentYesnoLandBinding binding_layoutLand = ViewStudentYesnoLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      // The portrait child goes through ViewStudentYesnoPortraitBinding.bind, which needs its own
      // ivNo, ivYes and tvCloseTip beneath it.
      ViewStudentYesnoPortraitBinding binding_layoutPortrait = ViewStudentYesnoPortraitBinding.bind(layoutPortrait);

      return new ViewStudentYesnoBinding((ConstraintLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // Here id can only be layoutLand or layoutPortrait. A miss inside either nested layout raises
    // its own error before this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
