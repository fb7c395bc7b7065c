/*
 * Binds a layout with a FrameLayout root that holds a ShapeLinearLayout and a SpeakRightWhiteView.
 * Inflating passes the new root to bind, which finds both children by ID. It builds the binding
 * only when both exist; otherwise it throws, naming the missing ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ItemPinyinBrokeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeLinearLayout llLayout;

  @NonNull
  public final SpeakRightWhiteView speakIcon;

  private ItemPinyinBrokeBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeLinearLayout llLayout, @NonNull SpeakRightWhiteView speakIcon) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.speakIcon = speakIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinBrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinBrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; bind needs the layout root, which inflating
    // with attach set to true would not return.
    View root = inflater.inflate(R.layout.item_pinyin_broke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinBrokeBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a failed lookup breaks out past the return, and id then holds the ID
    // that failed; for example, it holds speakIcon when only llLayout is found.
    missingId: {
      id = R.id.llLayout;
      ShapeLinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightWhiteView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type throws ClassCastException.
      return new ItemPinyinBrokeBinding((FrameLayout) rootView, llLayout, speakIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
