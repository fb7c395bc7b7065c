/*
 * Holds direct references to the sticky pinyin header's root ConstraintLayout, its
 * ShapeFrameLayout line and its TextView head, found once so callers skip repeated lookups. Either
 * inflate overload builds the layout and passes it to bind. bind resolves line first, then
 * tv_head, and hands all three views to the private constructor. bind can also be called on a view
 * that was inflated elsewhere.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

public final class ItemPinyinStikyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout line;

  @NonNull
  public final TextView tvHead;

  private ItemPinyinStikyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout line, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.line = line;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinStikyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinStikyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // explicit addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pinyin_stiky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinStikyHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.line;
      ShapeFrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemPinyinStikyHeaderBinding((ConstraintLayout) rootView, line, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
