/*
 * Binds the activity_my_intro layout: a LinearLayout root and ten required children, among them an
 * EditText, three ImageViews, four TextViews and two layout containers. Both inflate overloads end
 * in bind. bind walks the ten ids in field order, building the binding only if all resolve and
 * otherwise throwing with the name of the first unresolved id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_my_intro layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityMyIntroBinding implements ViewBinding {
  /**
   * The LinearLayout root received by bind; a nested LinearLayout is held separately in llPwd.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flEditPwd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvChangeAvatar;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvPwdTitle;

  private ActivityMyIntroBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull FrameLayout flEditPwd, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarVip,
      @NonNull ImageView ivBack, @NonNull LinearLayout llPwd, @NonNull TextView tvAccount,
      @NonNull TextView tvChangeAvatar, @NonNull TextView tvLogOff, @NonNull TextView tvPwdTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.flEditPwd = flEditPwd;
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivBack = ivBack;
    this.llPwd = llPwd;
    this.tvAccount = tvAccount;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvLogOff = tvLogOff;
    this.tvPwdTitle = tvPwdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's XML layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; a parent, if passed, only
    // supplies layout params here and is added to below.
    View root = inflater.inflate(R.layout.activity_my_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntroBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // The ten lookups run in field order and stop at the first miss, so later views are never
      // searched once one is absent.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flEditPwd;
      FrameLayout flEditPwd = ViewBindings.findChildViewById(rootView, id);
      if (flEditPwd == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarVip;
      ImageView ivAvatarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarVip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPwd;
      // Only views below rootView are searched, so this id finds the nested LinearLayout and never
      // the root itself.
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tvPwdTitle;
      TextView tvPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view of another type throws ClassCastException here
      // after all ten lookups have passed.
      return new ActivityMyIntroBinding((LinearLayout) rootView, etName, flEditPwd, ivAvatar,
          ivAvatarVip, ivBack, llPwd, tvAccount, tvChangeAvatar, tvLogOff, tvPwdTitle);
    }
    // id still holds the lookup that failed, so the message names exactly one view, for example
    // one ending in id/tvLogOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
