/*
 * Wraps the layout_empty_mycustom layout, rooted at a ShapeLinearLayout, as a binding with no
 * child fields. Inflation goes through the three-argument inflate, which builds the view,
 * optionally adds it to the parent, and returns bind's result.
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

public final class LayoutEmptyMycustomBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private LayoutEmptyMycustomBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyMycustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMycustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_mycustom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMycustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeLinearLayout makes this cast throw ClassCastException. No child
    // ids are checked, so a layout with any children still binds.
    return new LayoutEmptyMycustomBinding((ShapeLinearLayout) rootView);
  }
}
