/*
 * Binds a page layout with a ConstraintLayout root and seven children: two ImageViews, a
 * RecyclerView, a ShapeTextView, a SceneSpeakRightGoldView, a TextView and a FrameLayout
 * container. inflate creates the tree and defers to bind, which looks the children up in
 * declaration order and builds the binding only if all seven are present. A missing child aborts
 * with a NullPointerException naming the first absent id; a root that is not a ConstraintLayout
 * aborts with a ClassCastException at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SceneSpeakRightGoldView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ViewShadowPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final ShapeTextView shadow;

  @NonNull
  public final SceneSpeakRightGoldView speakIcon;

  @NonNull
  public final TextView tvTl;

  @NonNull
  public final FrameLayout videoContainer;

  private ViewShadowPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCapture, @NonNull ImageView ivCollect,
      @NonNull RecyclerView rvPinyin, @NonNull ShapeTextView shadow,
      @NonNull SceneSpeakRightGoldView speakIcon, @NonNull TextView tvTl,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.ivCapture = ivCapture;
    this.ivCollect = ivCollect;
    this.rvPinyin = rvPinyin;
    this.shadow = shadow;
    this.speakIcon = speakIcon;
    this.tvTl = tvTl;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShadowPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShadowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent rather than the page root, so
    // false is passed and the root is added by hand, letting bind work on the page root.
    View root = inflater.inflate(R.layout.view_shadow_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShadowPageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The seven lookups run ivCapture, ivCollect, rvPinyin, shadow, speakIcon, tvTl,
    // videoContainer. Example: if speakIcon is missing, the first four succeed, id is
    // R.id.speakIcon at the break, and tvTl and videoContainer are never searched.
    missingId: {
      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShapeTextView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SceneSpeakRightGoldView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ViewShadowPageBinding((ConstraintLayout) rootView, ivCapture, ivCollect,
          rvPinyin, shadow, speakIcon, tvTl, videoContainer);
    }
    // The message carries the resolved resource name, not the raw int, so the failing view can be
    // matched to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
