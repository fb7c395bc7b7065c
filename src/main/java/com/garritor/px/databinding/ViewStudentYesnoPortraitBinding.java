/*
 * Reads the same three children as the landscape binding, from view_student_yesno_portrait under a
 * ConstraintLayout root. ViewStudentYesnoBinding calls bind on its layoutPortrait child, so this
 * bind runs whenever the outer layout is bound, and only after the landscape child has bound
 * successfully.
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

/**
 * Typed references to the views of the view_student_yesno_portrait layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ViewStudentYesnoPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final TextView tvCloseTip;

  private ViewStudentYesnoPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNo, @NonNull ImageView ivYes, @NonNull TextView tvCloseTip) {
    this.rootView = rootView;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.tvCloseTip = tvCloseTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentYesnoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentYesnoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent is used only to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.view_student_yesno_portrait, parent, false);
    // True here means the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentYesnoPortraitBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // Each id is stored before its search, so the break leaves id on the view that was missing.
      // A layout that lacks only tvCloseTip reports tvCloseTip.
      id = R.id.ivNo;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ivYes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      // The cast runs only once every lookup has succeeded; a root of another type ends in
      // ClassCastException.
      return new ViewStudentYesnoPortraitBinding((ConstraintLayout) rootView, ivNo, ivYes,
          tvCloseTip);
    }
    // Reached only by a break, with id naming the failed lookup in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
