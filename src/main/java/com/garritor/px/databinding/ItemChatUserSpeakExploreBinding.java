/*
 * Binds the item_chat_user_speak_explore layout, a FrameLayout root with three required children,
 * to typed fields. Each inflate overload ends in bind, which finds every child by id and builds
 * the binding only when all three are present.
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
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemChatUserSpeakExploreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clLayout;

  /**
   * Here ivLoading is a plain ImageView, not an animation view, so code shared with the other
   * chat-row bindings cannot treat the field the same way.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvText;

  private ItemChatUserSpeakExploreBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout clLayout, @NonNull ImageView ivLoading,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivLoading = ivLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserSpeakExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserSpeakExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done separately so bind receives the
    // inflated root rather than the parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_user_speak_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserSpeakExploreBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Order is clLayout, ivLoading, tvText. If both ivLoading and tvText are absent, only
    // ivLoading is named, because the block exits at the first miss.
    missingId: {
      id = R.id.clLayout;
      ShapeConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookups, so a root of another type fails with
      // ClassCastException only once all three children are found.
      return new ItemChatUserSpeakExploreBinding((FrameLayout) rootView, clLayout, ivLoading,
          tvText);
    }
    // Builds a name such as <package>:id/tvText from the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
