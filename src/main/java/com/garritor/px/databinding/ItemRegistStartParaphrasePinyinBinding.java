/*
 * Binds the item_regist_start_paraphrase_pinyin layout, a LinearLayout whose two StrokeTextView
 * children are tvPinyin and tvText. The inflate overloads inflate the layout and delegate to bind.
 * bind confirms both children exist and wraps them together with the root. A missing child ends in
 * a NullPointerException that names its resource.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.StrokeTextView;

public final class ItemRegistStartParaphrasePinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are StrokeTextView, so the layout must declare that type for these
   * identifiers. The result of findChildViewById is cast on assignment, and any other view type
   * throws ClassCastException there.
   */
  @NonNull
  public final StrokeTextView tvPinyin;

  @NonNull
  public final StrokeTextView tvText;

  private ItemRegistStartParaphrasePinyinBinding(@NonNull LinearLayout rootView,
      @NonNull StrokeTextView tvPinyin, @NonNull StrokeTextView tvText) {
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
  public static ItemRegistStartParaphrasePinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistStartParaphrasePinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item view itself rather than the parent,
    // which is what bind needs as its root.
    View root = inflater.inflate(R.layout.item_regist_start_paraphrase_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegistStartParaphrasePinyinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvPinyin is checked before tvText, so when both are missing the message names tvPinyin.
    missingId: {
      id = R.id.tvPinyin;
      StrokeTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvText;
      StrokeTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemRegistStartParaphrasePinyinBinding((LinearLayout) rootView, tvPinyin, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
