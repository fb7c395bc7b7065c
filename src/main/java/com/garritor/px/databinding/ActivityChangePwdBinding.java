/*
 * Inflates the activity_change_pwd layout and exposes eight of its child views as final fields:
 * three EditTexts, three TextViews whose IDs mark format errors, a TitleBar and a ShapeTextView.
 * Both inflate overloads create the tree with attachToRoot false and pass it to bind. bind
 * resolves the children one by one and fails on the first absent ID. getRoot returns the same
 * ConstraintLayout that bind received, cast once when the instance is built.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TitleBar;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordAgain;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvEnterConfirm;

  @NonNull
  public final TextView tvNewPasswordAgainFormatError;

  @NonNull
  public final TextView tvNewPasswordFormatError;

  @NonNull
  public final TextView tvOldPasswordFormatError;

  /**
   * Takes the views in the same order bind looks them up. Arguments of one type, such as the three
   * EditTexts, can be swapped without a compile error, so any reordering here must also be made in
   * the call in bind.
   */
  private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordAgain,
      @NonNull EditText etOldPassword, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvEnterConfirm, @NonNull TextView tvNewPasswordAgainFormatError,
      @NonNull TextView tvNewPasswordFormatError, @NonNull TextView tvOldPasswordFormatError) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.etOldPassword = etOldPassword;
    this.titleBar = titleBar;
    this.tvEnterConfirm = tvEnterConfirm;
    this.tvNewPasswordAgainFormatError = tvNewPasswordAgainFormatError;
    this.tvNewPasswordFormatError = tvNewPasswordFormatError;
    this.tvOldPasswordFormatError = tvOldPasswordFormatError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call dereferences
   * it.
   */
  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the lookup. For example, if tv_enter_confirm is
    // absent, the four earlier lookups succeed, id becomes R.id.tv_enter_confirm, and the null
    // check breaks out. The exception then names that ID, and the three format-error views after
    // it are never searched.
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_again;
      EditText etNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_enter_confirm;
      ShapeTextView tvEnterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterConfirm == null) {
        break missingId;
      }

      id = R.id.tv_new_password_again_format_error;
      TextView tvNewPasswordAgainFormatError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordAgainFormatError == null) {
        break missingId;
      }

      id = R.id.tv_new_password_format_error;
      TextView tvNewPasswordFormatError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordFormatError == null) {
        break missingId;
      }

      id = R.id.tv_old_password_format_error;
      TextView tvOldPasswordFormatError = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPasswordFormatError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all eight children were found.
      return new ActivityChangePwdBinding((ConstraintLayout) rootView, etNewPassword,
          etNewPasswordAgain, etOldPassword, titleBar, tvEnterConfirm,
          tvNewPasswordAgainFormatError, tvNewPasswordFormatError, tvOldPasswordFormatError);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
