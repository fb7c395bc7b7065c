/*
 * Binds the item_chat_parallel_right layout: a LinearLayout root holding two
 * ShapeConstraintLayouts, a LottieAnimationView, a text view and a SpeakLeftWhiteView. inflate
 * builds the tree and always ends in bind, which resolves the five children by ID in a fixed order
 * and throws on the first one missing. The result's fields are final and reference the same tree
 * that getRoot() returns.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.SpeakLeftWhiteView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemChatParallelRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clLayout;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final SpeakLeftWhiteView userSpeakView;

  private ItemChatParallelRightBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clLayout, @NonNull LottieAnimationView ivLoading,
      @NonNull ShapeConstraintLayout shapeLayout, @NonNull TextView tvText,
      @NonNull SpeakLeftWhiteView userSpeakView) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivLoading = ivLoading;
    this.shapeLayout = shapeLayout;
    this.tvText = tvText;
    this.userSpeakView = userSpeakView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatParallelRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatParallelRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. When
    // attachToParent is true, parent.addView runs on it directly, so parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_parallel_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatParallelRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. For
    // example, if shapeLayout is absent, clLayout and ivLoading were already found, the exception
    // names R.id.shapeLayout, and tvText and userSpeakView are not searched.
    missingId: {
      id = R.id.clLayout;
      ShapeConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      ShapeConstraintLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.userSpeakView;
      SpeakLeftWhiteView userSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (userSpeakView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new ItemChatParallelRightBinding((LinearLayout) rootView, clLayout, ivLoading,
          shapeLayout, tvText, userSpeakView);
    }
    // This is reached only through a break. The numeric ID is converted to its resource name so
    // the NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
