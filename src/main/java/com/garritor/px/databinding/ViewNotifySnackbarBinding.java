/*
 * Binds a layout with a FrameLayout root holding a ShapeConstraintLayout, a mask view, a
 * ShapeTextView and three TextViews for title, description and emoji. bind looks up the six
 * children in a fixed order and stops at the first one that is absent, so a layout missing several
 * ids reports only the earliest in that order. Callers reach the children through public final
 * fields that stay fixed for the life of the binding.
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
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ViewNotifySnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout layout;

  @NonNull
  public final View mask;

  @NonNull
  public final ShapeTextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvTitle;

  private ViewNotifySnackbarBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout layout,
      @NonNull View mask, @NonNull ShapeTextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvEmoji, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.mask = mask;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvEmoji = tvEmoji;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView below is called
    // on null.
    View root = inflater.inflate(R.layout.view_notify_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifySnackbarBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out to the throw, so construction is reached only when
    // all six views exist. For example, if tvDesc and tvTitle are both missing, id holds
    // R.id.tvDesc at the break and only that name appears in the message.
    missingId: {
      id = R.id.layout;
      ShapeConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      ShapeTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewNotifySnackbarBinding((FrameLayout) rootView, layout, mask, tvBtn,
          tvDesc, tvEmoji, tvTitle);
    }
    // getResourceName turns the int id into its "package:type/entry" form for the message, and
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
