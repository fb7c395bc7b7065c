/*
 * Wraps the layout_empty_mycourse layout, rooted at a ShapeLinearLayout, in a binding that exposes
 * only that root. inflate creates the view detached and attaches it to parent only when
 * attachToParent is true. It then finishes through bind, which null-checks and casts the root.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class LayoutEmptyMycourseBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private LayoutEmptyMycourseBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyMycourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMycourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_mycourse, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. parent must then be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMycourseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyMycourseBinding((ShapeLinearLayout) rootView);
  }
}
