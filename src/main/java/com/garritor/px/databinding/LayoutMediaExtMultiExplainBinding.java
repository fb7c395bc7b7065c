/*
 * Wraps a layout whose root is itself a RecyclerView and which has no child views to bind, so the
 * binding is just that root. inflate loads the layout and bind casts it.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class LayoutMediaExtMultiExplainBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutMediaExtMultiExplainBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaExtMultiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaExtMultiExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_media_ext_multi_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaExtMultiExplainBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new LayoutMediaExtMultiExplainBinding((RecyclerView) rootView);
  }
}
