/*
 * Binds the good course list layout, a LinearLayout root with a back image and a RecyclerView, to
 * typed non-null fields. inflate creates the tree and passes its root to bind. bind finds both
 * children by id and either constructs the binding or throws an error naming the first id that is
 * absent.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_good_course_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityGoodCourseListBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the same object that bind cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvGoodCourse;

  private ActivityGoodCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvGoodCourse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvGoodCourse = rvGoodCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_good_course_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodCourseListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      // If ivBack is missing, rvGoodCourse is never searched and the error names R.id.ivBack.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvGoodCourse;
      RecyclerView rvGoodCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodCourse == null) {
        break missingId;
      }

      return new ActivityGoodCourseListBinding((LinearLayout) rootView, ivBack, rvGoodCourse);
    }
    // id still holds the value from the failed lookup, for example R.id.rvGoodCourse when only the
    // back image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
