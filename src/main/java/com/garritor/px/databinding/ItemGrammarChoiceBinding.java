/*
 * Binds the item_grammar_choice layout: a FrameLayout root with a DuoButtonLayout and two
 * TextViews. Both inflate overloads end in bind. bind checks textLayout, tvPinyin and tvText in
 * that order and returns a binding only when all three are found; otherwise it throws a
 * NullPointerException naming the missing id.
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

/**
 * Typed references to the views of the item_grammar_choice layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ItemGrammarChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a DuoButtonLayout in the layout, since bind's assignment casts the found view to this
   * type.
   */
  @NonNull
  public final DuoButtonLayout textLayout;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  private ItemGrammarChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull DuoButtonLayout textLayout, @NonNull TextView tvPinyin, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.textLayout = textLayout;
    this.tvPinyin = tvPinyin;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; the parent is added to by
    // hand and only on request.
    View root = inflater.inflate(R.layout.item_grammar_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarChoiceBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.textLayout;
      DuoButtonLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // tvPinyin and tvText ids also appear in other layouts. The search is confined to rootView's
      // subtree, so it finds this layout's views.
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

      // The FrameLayout cast requires the root passed to bind to be one; another root type throws
      // ClassCastException.
      return new ItemGrammarChoiceBinding((FrameLayout) rootView, textLayout, tvPinyin, tvText);
    }
    // The resource name of the failed id goes into the message, for example one ending in
    // id/tvPinyin when the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
