/*
 * Wraps the item_language_level layout, whose LinearLayoutCompat root holds a selection icon, a
 * level text and a divider line, and exposes them as typed fields. Both inflate overloads pass the
 * inflated view to bind, which looks the three children up in order and fails with the resource
 * name of the first one it cannot find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemLanguageLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvLevelContent;

  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemLanguageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params; attaching is done by hand so bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_language_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ItemLanguageLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvLevelContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvLevelContent = tvLevelContent;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemLanguageLevelBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // Lookups run iv_select, then tv_level_content, then view_line; if iv_select is present but
    // tv_level_content is absent, id is left at tv_level_content and view_line is never searched.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_level_content;
      TextView tvLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all three children are found, so a root
      // of another type throws ClassCastException here instead of the missing-view error.
      return new ItemLanguageLevelBinding((LinearLayoutCompat) rootView, ivSelect, tvLevelContent,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
