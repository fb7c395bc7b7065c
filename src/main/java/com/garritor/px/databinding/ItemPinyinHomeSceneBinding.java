/*
 * Binds the item_pinyin_home_scene layout: its LinearLayout root, also exposed as llRoot, and the
 * tvPinyin and tvText TextViews. Callers either inflate a new tree or pass an existing root to
 * bind. bind validates the root type first, then finds each child in order, and fails with
 * NullPointerException at the first missing one.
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

public final class ItemPinyinHomeSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  private ItemPinyinHomeSceneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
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
  public static ItemPinyinHomeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which produces a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinHomeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach, so root is always this layout's own top
    // view, which bind requires.
    View root = inflater.inflate(R.layout.item_pinyin_home_scene, parent, false);
    // A null parent combined with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinHomeSceneBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Casting the root up front means a non-LinearLayout root fails with ClassCastException
      // before tvPinyin or tvText are searched.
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

      return new ItemPinyinHomeSceneBinding((LinearLayout) rootView, llRoot, tvPinyin, tvText);
    }
    // Reports the name of the id whose lookup failed. If tvPinyin is present but tvText is not,
    // the name ends in id/tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
