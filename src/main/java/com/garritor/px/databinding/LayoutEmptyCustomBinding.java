/*
 * Wraps the layout_empty_custom layout, whose root is a ShapeLinearLayout and which binds no child
 * views. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, then pass it to bind.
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

public final class LayoutEmptyCustomBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private LayoutEmptyCustomBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.layout_empty_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ShapeLinearLayout; a different root type throws
    // ClassCastException here.
    return new LayoutEmptyCustomBinding((ShapeLinearLayout) rootView);
  }
}
