/*
 * Binds the item_pinyin_idiom layout into a LinearLayout root, also reachable as llRoot, plus the
 * tvPinyin and tvText TextViews. The inflate overloads produce the tree and call bind. bind checks
 * the root type, then resolves the two ids in turn, and returns an instance only when both are
 * present.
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

public final class ItemPinyinIdiomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  private ItemPinyinIdiomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvPinyin, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvPinyin = tvPinyin;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached, because the parent is null and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's top view, not the parent. Attaching
    // follows only on request.
    View root = inflater.inflate(R.layout.item_pinyin_idiom, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinIdiomBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The root doubles as llRoot. A root that is not a LinearLayout fails this cast before any
      // child lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      return new ItemPinyinIdiomBinding((LinearLayout) rootView, llRoot, tvPinyin, tvText);
    }
    // Names the first missing child in the exception. For example, with no tvPinyin view, lookup
    // stops there and tvText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
