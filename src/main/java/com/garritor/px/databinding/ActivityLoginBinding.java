/*
 * Gives typed access to the activity_login layout: a ConstraintLayout root and nine required
 * children, among them two EditTexts, three ImageViews and a DuoButtonLayout. The inflate
 * overloads inflate the layout unattached, add it to the parent only on request, and hand the root
 * to bind. bind resolves each child id in declaration order and stops at the first absent one,
 * turning that id into a resource name for the thrown NullPointerException. Only when all nine
 * resolve is the private constructor called.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

/**
 * Typed references to the views of the activity_login layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPasswordGone;

  @NonNull
  public final ImageView ivSelectZoneCode;

  @NonNull
  public final LinearLayoutCompat llZoneCode;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * The view with this id must be a DuoButtonLayout. The generic result of findChildViewById is
   * cast on assignment in bind, so a different view class fails there with ClassCastException
   * rather than with the missing-id error.
   */
  @NonNull
  public final DuoButtonLayout tvLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivPasswordGone,
      @NonNull ImageView ivSelectZoneCode, @NonNull LinearLayoutCompat llZoneCode,
      @NonNull TextView tvAreaCode, @NonNull TextView tvForgotPassword,
      @NonNull DuoButtonLayout tvLogin) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivPasswordGone = ivPasswordGone;
    this.ivSelectZoneCode = ivSelectZoneCode;
    this.llZoneCode = llZoneCode;
    this.tvAreaCode = tvAreaCode;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. Without a parent the inflater
    // cannot build layout params, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, because passing
    // true would return the parent. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. When several views are absent, the error
      // names only the first; etPassword is reported before etPhone.
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPasswordGone;
      ImageView ivPasswordGone = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordGone == null) {
        break missingId;
      }

      id = R.id.ivSelectZoneCode;
      ImageView ivSelectZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectZoneCode == null) {
        break missingId;
      }

      id = R.id.llZoneCode;
      LinearLayoutCompat llZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llZoneCode == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      // The last lookup; reaching the constructor below means every one of the nine ids resolved
      // to a non-null view.
      DuoButtonLayout tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException at this point.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etPassword, etPhone, ivBack,
          ivPasswordGone, ivSelectZoneCode, llZoneCode, tvAreaCode, tvForgotPassword, tvLogin);
    }
    // Runs only after a break, with id still holding the lookup that failed. An id unknown to
    // these resources would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
