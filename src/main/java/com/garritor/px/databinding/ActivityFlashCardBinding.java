/*
 * Binds the activity_flash_card layout. Its FrameLayout root holds a card, a toolbar, a top
 * container, three TextViews, a back ImageView, a ShapeLinearLayout, a BoosterBodyView, and an
 * included section wrapped by LayoutBoosterTopBinding. The inflate overloads inflate the layout
 * and hand its root to bind. bind resolves the views by id in a fixed order and either returns a
 * binding with every field set or throws with the resource name of the first view it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.BoosterBodyView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ActivityFlashCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field holds a nested binding instead of a raw view, so callers reach the included
   * section's views through layoutTop rather than through this class.
   */
  @NonNull
  public final LayoutBoosterTopBinding layoutTop;

  @NonNull
  public final ShapeLinearLayout llContent;

  /**
   * This is the same object as the private rootView that getRoot returns, exposed as a public
   * field under its own name.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final BoosterBodyView viewBody;

  private ActivityFlashCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout card,
      @NonNull ImageView ivBack, @NonNull LayoutBoosterTopBinding layoutTop,
      @NonNull ShapeLinearLayout llContent, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout toolbar, @NonNull FrameLayout topContainer, @NonNull TextView tvCount,
      @NonNull TextView tvText1, @NonNull TextView tvText2, @NonNull BoosterBodyView viewBody) {
    this.rootView = rootView;
    this.card = card;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.llContent = llContent;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.tvCount = tvCount;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.viewBody = viewBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root rather than
    // the parent. Attaching is then done by hand, which fails on a null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup and breaks on a null result, so the code after the
    // block always knows which view was missing. For example, a layout without tvText1 leaves id
    // equal to R.id.tvText1.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      // The included section is only needed as a plain View here, because
      // LayoutBoosterTopBinding.bind receives it and builds the typed nested binding.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutBoosterTopBinding binding_layoutTop = LayoutBoosterTopBinding.bind(layoutTop);

      id = R.id.llContent;
      ShapeLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // There is no lookup or id step here. findChildViewById searches the children of rootView,
      // not rootView itself, so the root is simply cast and used as rootContainer.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The resource id is view_body even though the field is named viewBody. The lookup goes by
      // the resource id.
      id = R.id.view_body;
      BoosterBodyView viewBody = ViewBindings.findChildViewById(rootView, id);
      if (viewBody == null) {
        break missingId;
      }

      return new ActivityFlashCardBinding((FrameLayout) rootView, card, ivBack, binding_layoutTop,
          llContent, rootContainer, toolbar, topContainer, tvCount, tvText1, tvText2, viewBody);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message ends in
    // something like id/tvText1. The exception reports that a required field could not be filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
