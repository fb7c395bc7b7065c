/*
 * Binds a title bar layout rooted in a LinearLayout, exposing seven child views plus the root
 * under a second name. Callers get instances from bind, directly or through either inflate
 * overload. bind checks seven ids in turn and throws naming the first missing one; otherwise it
 * builds the binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightAction;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final TextView rightText;

  /**
   * This is the same object as rootView and getRoot, not a separate child, so it needs no id
   * lookup and can never be missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleWebBack;

  /**
   * Typed as plain View, so any view class can sit at view_line.
   */
  @NonNull
  public final View viewLine;

  private LayoutTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightAction,
      @NonNull LinearLayout llEnd, @NonNull TextView rightText, @NonNull LinearLayout rootLayout,
      @NonNull ImageView titleBack, @NonNull TextView titleText, @NonNull ImageView titleWebBack,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRightAction = ivRightAction;
    this.llEnd = llEnd;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.titleWebBack = titleWebBack;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_right_action;
      ImageView ivRightAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAction == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than findChildViewById, so no id is recorded for it.
      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_web_back;
      ImageView titleWebBack = ViewBindings.findChildViewById(rootView, id);
      if (titleWebBack == null) {
        break missingId;
      }

      id = R.id.view_line;
      // With View as the target type, this lookup cannot fail on class, only on absence.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootLayout, so those two fields refer to one
      // view.
      return new LayoutTitleBarBinding((LinearLayout) rootView, ivRightAction, llEnd, rightText,
          rootLayout, titleBack, titleText, titleWebBack, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
