/*
 * Binds a layout whose ShapeFrameLayout root holds one ToneTextView. Inflating passes the new root
 * to bind, which finds the ToneTextView by ID and throws if it is missing, so tvText is non-null
 * on every binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.tonemark.ToneTextView;

public final class ItemPinyinElementsBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ToneTextView tvText;

  private ItemPinyinElementsBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ToneTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pinyin_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinElementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvText;
      ToneTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // getRoot returns this ShapeFrameLayout, so the root cast here fails with ClassCastException
      // for any other root type.
      return new ItemPinyinElementsBinding((ShapeFrameLayout) rootView, tvText);
    }
    // The missing ID's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
