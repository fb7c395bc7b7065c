/*
 * Wraps the inflated item_chat_settings layout so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind finds the FrameLayout
 * and the TextView below the root, casts the root to ShadowLayout and builds an immutable holder.
 * An absent view stops it with an exception that names that view's id.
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
import com.lihang.ShadowLayout;

public final class ItemChatSettingsBinding implements ViewBinding {
  /**
   * Not the same view as the public field root: this is the ShadowLayout at the top of the layout,
   * while root is a FrameLayout found inside it.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static ItemChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return parent instead of the new view, and the cast in bind
    // would then get the wrong object. So parent is only used here to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_chat_settings, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails after inflation has
    // already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private ItemChatSettingsBinding(@NonNull ShadowLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemChatSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in order, root first and then tvText. If root is absent, tvText is never
    // searched for, and the error names root.
    missingId: {
      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ShadowLayout; any other root type throws
      // ClassCastException even when both children exist.
      return new ItemChatSettingsBinding((ShadowLayout) rootView, root, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
