/*
 * Binds the item_new_person_language_level layout, a LinearLayoutCompat root that holds ivCheck
 * and tvLevelContent. bind looks up the two children by iv_check and then tv_level_content, and
 * throws a NullPointerException naming the first one missing. The root itself is exposed twice,
 * through getRoot and as llItemLanguageLevel.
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

public final class ItemNewPersonLanguageLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, so it can never
   * cause a missing-ID error.
   */
  @NonNull
  public final LinearLayoutCompat llItemLanguageLevel;

  @NonNull
  public final TextView tvLevelContent;

  private ItemNewPersonLanguageLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCheck, @NonNull LinearLayoutCompat llItemLanguageLevel,
      @NonNull TextView tvLevelContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llItemLanguageLevel = llItemLanguageLevel;
    this.tvLevelContent = tvLevelContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPersonLanguageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPersonLanguageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_person_language_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPersonLanguageLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R.id names here are the layout's snake_case IDs, while the fields use camelCase forms
      // of them.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Cast before tv_level_content is checked, so a root of the wrong type throws
      // ClassCastException even when that child is also missing.
      LinearLayoutCompat llItemLanguageLevel = (LinearLayoutCompat) rootView;

      id = R.id.tv_level_content;
      TextView tvLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelContent == null) {
        break missingId;
      }

      return new ItemNewPersonLanguageLevelBinding((LinearLayoutCompat) rootView, ivCheck,
          llItemLanguageLevel, tvLevelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
