/*
 * Gives typed access to the item_camera_words layout: a FrameLayout root holding a LinearLayout
 * and three text views for language, pinyin and text. inflate builds the tree and always finishes
 * in bind, which resolves the four children by ID in a fixed order and throws if any is missing.
 * getRoot returns the frame so the caller can attach it.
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

public final class ItemCameraWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  private ItemCameraWordsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvLang, @NonNull TextView tvPinyin, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvLang = tvLang;
    this.tvPinyin = tvPinyin;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so
    // whatever attaches this view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build matching layout parameters. The addView below
    // does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.item_camera_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraWordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in declaration order and the first null breaks out with id still holding
    // that view's ID. For example, if tvPinyin is absent, the message names R.id.tvPinyin and
    // tvText is not searched.
    missingId: {
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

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

      return new ItemCameraWordsBinding((FrameLayout) rootView, llRoot, tvLang, tvPinyin, tvText);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name, so the exception names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
