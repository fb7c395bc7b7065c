/*
 * Binds the item_word layout: a FrameLayout root containing a DuoButtonLayout, a LinearLayout and
 * two TextViews. The inflate overloads inflate the layout and call bind. bind finds all four
 * children and constructs the binding, or throws naming the id it could not find.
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
import com.garritor.px.view.DuoButtonLayout;

public final class ItemWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DuoButtonLayout duoBtnLayout;

  /**
   * This field is filled from the view with id R.id.layout, not from an id matching the field
   * name.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvWord;

  private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull DuoButtonLayout duoBtnLayout,
      @NonNull LinearLayout layout_2, @NonNull TextView tvPinyin, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.duoBtnLayout = duoBtnLayout;
    this.layout_2 = layout_2;
    this.tvPinyin = tvPinyin;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so a caller can pass a parent for layout params
    // alone by giving attachToParent as false.
    View root = inflater.inflate(R.layout.item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duoBtnLayout;
      DuoButtonLayout duoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (duoBtnLayout == null) {
        break missingId;
      }

      // The lookup uses R.id.layout, so renaming that id in the layout changes which view fills
      // layout_2, or makes this lookup fail.
      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a FrameLayout for
      // the cast to succeed.
      return new ItemWordBinding((FrameLayout) rootView, duoBtnLayout, layout_2, tvPinyin, tvWord);
    }
    // id still holds whichever of the four ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
