/*
 * Binds the item_pinyin_scene_intro layout to its LinearLayout root and the tvPinyin and tvText
 * TextViews. inflate builds the tree and calls bind. bind finds the two children in order and
 * throws NullPointerException, naming the first missing id, before it ever casts the root.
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

public final class ItemPinyinSceneIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  private ItemPinyinSceneIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPinyin,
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
  public static ItemPinyinSceneIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinSceneIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own top view. The optional
    // attach happens below.
    View root = inflater.inflate(R.layout.item_pinyin_scene_intro, parent, false);
    // Callers passing attachToParent true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinSceneIntroBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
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

      // Runs only with both TextViews found. A root of another type throws ClassCastException
      // here.
      return new ItemPinyinSceneIntroBinding((LinearLayout) rootView, tvPinyin, tvText);
    }
    // Puts the resource name of the failed id into the message, for example package:id/tvText when
    // tvPinyin was found but tvText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
