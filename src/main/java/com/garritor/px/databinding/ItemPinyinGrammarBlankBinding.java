/*
 * Binds the item_pinyin_grammar_blank layout to typed fields so callers need no findViewById
 * calls. The inflate overloads build the view tree and pass its root to bind, which looks up six
 * child views by id in a fixed order and wraps them with the FrameLayout root. The lookups stop at
 * the first missing view, so each failed call reports exactly one missing id. The field references
 * never change after construction.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemPinyinGrammarBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBlank;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvPinyinBlank;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextBlank;

  private ItemPinyinGrammarBlankBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBlank, @NonNull LinearLayout llNormal, @NonNull TextView tvPinyin,
      @NonNull TextView tvPinyinBlank, @NonNull TextView tvText, @NonNull TextView tvTextBlank) {
    this.rootView = rootView;
    this.llBlank = llBlank;
    this.llNormal = llNormal;
    this.tvPinyin = tvPinyin;
    this.tvPinyinBlank = tvPinyinBlank;
    this.tvText = tvText;
    this.tvTextBlank = tvTextBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinGrammarBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller gets a detached view tree and
    // adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinGrammarBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. LayoutInflater returns the
    // parent instead of the layout root when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.item_pinyin_grammar_blank, parent, false);
    // A true attachToParent needs a non-null parent. With null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinGrammarBlankBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.llBlank;
      LinearLayout llBlank = ViewBindings.findChildViewById(rootView, id);
      if (llBlank == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvPinyinBlank;
      TextView tvPinyinBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyinBlank == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextBlank;
      TextView tvTextBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBlank == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so none of the @NonNull fields can be
      // null.
      return new ItemPinyinGrammarBlankBinding((FrameLayout) rootView, llBlank, llNormal, tvPinyin,
          tvPinyinBlank, tvText, tvTextBlank);
    }
    // Converts the id left by the failed lookup into its resource name. For example, if llBlank
    // and llNormal are found but tvPinyin is not, id is R.id.tvPinyin and the message ends with a
    // name of the form package:id/tvPinyin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
