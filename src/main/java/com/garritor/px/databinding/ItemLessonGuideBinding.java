/*
 * Wraps the item_lesson_guide layout, whose FrameLayout root holds an icon, a language text and a
 * nested RecyclerView, and exposes them as typed fields. Both inflate overloads pass the inflated
 * view to bind, which looks up the three children in order and throws with the first missing one's
 * resource name. Nothing here configures the RecyclerView, so that setup falls to whoever uses the
 * binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemLessonGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvFlow;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public static ItemLessonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind gets the FrameLayout root; the parent is
    // still passed so layout params match its type.
    View root = inflater.inflate(R.layout.item_lesson_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemLessonGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvFlow, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvFlow = rvFlow;
    this.tvLang = tvLang;
  }

  @NonNull
  public static ItemLessonGuideBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // Lookups run ivIcon, rvFlow, tvLang; if ivIcon and rvFlow are found but tvLang is not, id
    // stays at R.id.tvLang and the error names it.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvFlow;
      // The RecyclerView is only located here; no adapter or layout manager is set on it.
      RecyclerView rvFlow = ViewBindings.findChildViewById(rootView, id);
      if (rvFlow == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all three children are found.
      return new ItemLessonGuideBinding((FrameLayout) rootView, ivIcon, rvFlow, tvLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
