/*
 * Holds typed references to the views of the item_scene_mini_child layout, whose root is a
 * CardView. Both inflate methods build the view tree and hand it to bind. bind finds every
 * required child by ID and either returns a holder or throws. Callers then read the public fields
 * instead of searching the tree again.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemSceneMiniChildBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached through getRoot; its CardView type comes from the cast at the
   * end of bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final SpeakRightWhiteView speak;

  @NonNull
  public final FrameLayout speakLayout;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvTl;

  private ItemSceneMiniChildBinding(@NonNull CardView rootView, @NonNull ShapeTextView ivVoiceBg,
      @NonNull SpeakRightWhiteView speak, @NonNull FrameLayout speakLayout,
      @NonNull TextView tvCn, @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.ivVoiceBg = ivVoiceBg;
    this.speak = speak;
    this.speakLayout = speakLayout;
    this.tvCn = tvCn;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container. Inside a list or another parent, use the three-argument form.
   */
  @NonNull
  public static ItemSceneMiniChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMiniChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the binding's root is
    // the inflated CardView rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_scene_mini_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneMiniChildBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    // Lookups run in field order: ivVoiceBg, speak, speakLayout, tvCn, tvTl. The first null jumps
    // to the throw with id holding that view's ID, so the later views are never searched.
    missingId: {
      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.speak;
      SpeakRightWhiteView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.speakLayout;
      FrameLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when every child
      // was found.
      return new ItemSceneMiniChildBinding((CardView) rootView, ivVoiceBg, speak, speakLayout, tvCn,
          tvTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
