/*
 * Binds the item_feedback_emoji layout: a FrameLayout root holding an ImageView, a DuoButtonLayout
 * and a plain View. Both inflate overloads pass the inflated root to bind. bind looks up the three
 * ids in order and throws with the first missing one's resource name, or returns a binding holding
 * all three.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

/**
 * Typed references to the views of the item_feedback_emoji layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ItemFeedbackEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final DuoButtonLayout layout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup and its
   * assignment cannot fail a cast.
   */
  @NonNull
  public final View stroke;

  private ItemFeedbackEmojiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull DuoButtonLayout layout, @NonNull View stroke) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layout = layout;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the return value is its root. It is added to the parent
    // only when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_feedback_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackEmojiBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The view found under this id must be a DuoButtonLayout; a different class fails the cast
      // on assignment with ClassCastException.
      id = R.id.layout;
      DuoButtonLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the constructor runs only after all three
      // lookups succeed.
      return new ItemFeedbackEmojiBinding((FrameLayout) rootView, ivImg, layout, stroke);
    }
    // Reached only by a break; the thrown message names the first of ivImg, layout and stroke that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
