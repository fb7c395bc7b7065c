/*
 * Binds the item_teacher_suggest_listitem layout, whose root is a ShapeFrameLayout with a tvText
 * child. Besides rootView, the holder exposes the same root view again as the public field root,
 * so callers can reach it without calling getRoot.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

public final class ItemTeacherSuggestListitemBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the one view it receives.
   */
  @NonNull
  public final ShapeFrameLayout root;

  @NonNull
  public final TextView tvText;

  private ItemTeacherSuggestListitemBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ShapeFrameLayout root, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherSuggestListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherSuggestListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching follows attachToParent.
    View root = inflater.inflate(R.layout.item_teacher_suggest_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherSuggestListitemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // tvText is checked.
    ShapeFrameLayout root = (ShapeFrameLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // Only tvText is looked up; the root needs no search because it is the view passed in.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTeacherSuggestListitemBinding((ShapeFrameLayout) rootView, root, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
