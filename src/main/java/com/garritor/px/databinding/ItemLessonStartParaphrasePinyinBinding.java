/*
 * Binds the item_lesson_start_paraphrase_pinyin layout: a LinearLayout root with two
 * StrokeTextView children, tvPinyin and tvText. Both inflate forms go through bind, which requires
 * both IDs to be found and otherwise throws a NullPointerException naming the missing one.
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

public final class ItemLessonStartParaphrasePinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrokeTextView tvPinyin;

  @NonNull
  public final StrokeTextView tvText;

  private ItemLessonStartParaphrasePinyinBinding(@NonNull LinearLayout rootView,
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
  public static ItemLessonStartParaphrasePinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonStartParaphrasePinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is the layout's own LinearLayout; it
    // is added to parent only on request.
    View root = inflater.inflate(R.layout.item_lesson_start_paraphrase_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonStartParaphrasePinyinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvPinyin is checked first, so if both IDs are missing, only tvPinyin appears in the error.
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

      // Both children are typed StrokeTextView, so plain TextViews under these IDs fail with
      // ClassCastException at the lookups. A root that is not a LinearLayout fails at this cast
      // instead.
      return new ItemLessonStartParaphrasePinyinBinding((LinearLayout) rootView, tvPinyin, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
