/*
 * Wraps the pinyin syllable item, keeping its root FrameLayout, a DuoButtonLayout and a TextView
 * once they are found. The inflate overloads inflate item_pinyin_syllable and delegate to bind,
 * which looks up layout1 and then tvText before building the holder. The fields are final, so one
 * instance can be kept per inflated item and reused.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

public final class ItemPinyinSyllableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DuoButtonLayout layout1;

  @NonNull
  public final TextView tvText;

  private ItemPinyinSyllableBinding(@NonNull FrameLayout rootView, @NonNull DuoButtonLayout layout1,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinSyllableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no layout params from a container; callers
    // that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinSyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pinyin_syllable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinSyllableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.layout1;
      DuoButtonLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // Reaching here means layout1 was found, and id now points at tvText, so a missing text view
      // is the one reported.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemPinyinSyllableBinding((FrameLayout) rootView, layout1, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
