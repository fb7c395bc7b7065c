/*
 * Wraps the layout_home_scene_pinyin_text layout, a LinearLayout root holding a RecyclerView and a
 * TextView, in typed fields. Both inflate overloads end in bind. bind looks up rvPinyin, then
 * tvTl, among the root's children. It either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class LayoutHomeScenePinyinTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final TextView tvTl;

  private LayoutHomeScenePinyinTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPinyin, @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.rvPinyin = rvPinyin;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeScenePinyinTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeScenePinyinTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.layout_home_scene_pinyin_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeScenePinyinTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides the error. If both views are absent, id still holds R.id.rvPinyin
    // when the break fires, so only rvPinyin is reported.
    missingId: {
      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. The cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new LayoutHomeScenePinyinTextBinding((LinearLayout) rootView, rvPinyin, tvTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
