/*
 * Wraps the item_ai_home_stiky_header_placeholder layout, which has no child views to look up, so
 * the binding holds only its FrameLayout root. bind just checks and casts the root.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class ItemAiHomeStikyHeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAiHomeStikyHeaderPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHomeStikyHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHomeStikyHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done with addView, so attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_home_stiky_header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHomeStikyHeaderPlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected directly with the
    // parameter's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemAiHomeStikyHeaderPlaceholderBinding((FrameLayout) rootView);
  }
}
