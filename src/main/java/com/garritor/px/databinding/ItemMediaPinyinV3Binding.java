/*
 * Binds the item_media_pinyin_v3 layout, a LinearLayout with the TextViews tvPinyin and tvText.
 * Every path that creates a binding ends in bind, which checks both IDs and throws a
 * NullPointerException naming the missing one. A root of another type fails the final cast
 * instead.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemMediaPinyinV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  /**
   * Private, and reached only from bind after both children were found.
   */
  private ItemMediaPinyinV3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvPinyin,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvPinyin = tvPinyin;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPinyinV3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPinyinV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_pinyin_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPinyinV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both IDs absent, only tvPinyin is reported, because the block breaks at the first
      // miss.
      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemMediaPinyinV3Binding((LinearLayout) rootView, tvPinyin, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
