/*
 * Gives typed access to the views of the dialog_common_notify layout under a ConstraintLayout
 * root: three TextViews, a ShapeTextView, a plain View and an optional ShapeConstraintLayout.
 * inflate builds the tree from the layout and calls bind. bind requires five of the six views and
 * throws, naming the first missing id, if any of them is absent. clBg is looked up without a
 * check, so the same class also fits a tree that has no view with that id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class DialogCommonNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated tree has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final ShapeConstraintLayout clBg;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View ivAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonNotifyBinding(@NonNull ConstraintLayout rootView,
      @Nullable ShapeConstraintLayout clBg, @NonNull View ivAvatar, @NonNull TextView tvCancel,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNotifyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The clBg lookup sits outside the id bookkeeping: a miss there neither breaks out nor changes
    // id, so clBg can never be named in the exception.
    missingId: {
      // clBg is optional and may be null.
      ShapeConstraintLayout clBg = ViewBindings.findChildViewById(rootView, R.id.clBg);

      id = R.id.ivAvatar;
      View ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. clBg is passed
      // through as found, null or not.
      return new DialogCommonNotifyBinding((ConstraintLayout) rootView, clBg, ivAvatar, tvCancel,
          tvConfirm, tvDesc, tvTitle);
    }
    // This line is reached only by a break, so id names the required view that failed. For
    // example, it names tvConfirm when ivAvatar and tvCancel were found but tvConfirm was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
