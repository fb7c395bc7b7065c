/*
 * Binds the popup_layout_pronunce tree, a FrameLayout root holding a close ImageView, a
 * LinearLayout and a TextView. inflate builds the tree and passes it to bind, which finds the
 * three children in order and returns the binding only when all exist. The first missing id ends
 * the search and is named in a NullPointerException.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class PopupLayoutPronunceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from the view whose id is R.id.layout; the field name does not match the resource id.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvText;

  private PopupLayoutPronunceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layout_2, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout_2 = layout_2;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutPronunceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutPronunceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent is used for layout params and the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.popup_layout_pronunce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutPronunceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookup uses R.id.layout, and the result is stored in the local layout2 before going
      // into the layout_2 field.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding fits only a layout whose root is a
      // FrameLayout.
      return new PopupLayoutPronunceBinding((FrameLayout) rootView, ivClose, layout2, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
