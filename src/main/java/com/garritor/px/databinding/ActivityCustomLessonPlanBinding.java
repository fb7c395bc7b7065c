/*
 * Holds typed, non-null references to the root ConstraintLayout and six child views of the custom
 * lesson plan layout. Both inflate methods end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up each child by id under the root, then either builds the
 * instance through the private constructor or throws an error naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_custom_lesson_plan layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityCustomLessonPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvStudyTitle;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTitle;

  private ActivityCustomLessonPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull RecyclerView rvList,
      @NonNull TextView tvStudyTitle, @NonNull TextView tvTheme, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvStudyTitle = tvStudyTitle;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLessonPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the new root comes back unattached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLessonPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the layout's
    // own root rather than the parent, and bind must receive that root; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_custom_lesson_plan, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLessonPlanBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // Lookups run in field order, so when several views are absent the error names the first
      // one; for example, with ivAvatar present and ivBack absent, id still holds R.id.ivBack when
      // the block is left.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvStudyTitle;
      TextView tvStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTitle == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class would throw
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityCustomLessonPlanBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          rvList, tvStudyTitle, tvTheme, tvTitle);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
