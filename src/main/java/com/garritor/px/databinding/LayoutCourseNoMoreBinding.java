/*
 * Wraps layout_course_no_more, whose binding exposes only its ConstraintLayout root and no child
 * views.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class LayoutCourseNoMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutCourseNoMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view passed to bind is the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_course_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseNoMoreBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only check is this explicit null guard on the argument. It
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new LayoutCourseNoMoreBinding((ConstraintLayout) rootView);
  }
}
