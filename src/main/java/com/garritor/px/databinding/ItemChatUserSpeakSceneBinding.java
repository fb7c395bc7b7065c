/*
 * Binds the item_chat_user_speak_scene layout, a LinearLayout root with fifteen required children,
 * to final typed fields. Its ids and field order are the same as ItemChatUserSpeakBinding's, but
 * the two speak indicators are the white view classes. Every inflate path funnels into bind. bind
 * resolves each id in turn and calls the private constructor only when none is missing, so every
 * field of a built instance is non-null and belongs to one view tree.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakLeftWhiteView;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * Field names repeat those of ItemChatUserSpeakBinding, so code written against one binding cannot
 * take the other. The aiSpeakView and userSpeakView types differ.
 */
public final class ItemChatUserSpeakSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeakRightWhiteView aiSpeakView;

  @NonNull
  public final ShapeConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final FrameLayout flTranslate;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final LinearLayout llAISpeak;

  @NonNull
  public final LottieAnimationView loadingProgress;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ShapeTextView tvScore;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final SpeakLeftWhiteView userSpeakView;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after confirming every argument was found.
   */
  private ItemChatUserSpeakSceneBinding(@NonNull LinearLayout rootView,
      @NonNull SpeakRightWhiteView aiSpeakView, @NonNull ShapeConstraintLayout clLayout,
      @NonNull DashedLineView dash, @NonNull FrameLayout flTranslate,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivShowTranslate,
      @NonNull LinearLayout llAISpeak, @NonNull LottieAnimationView loadingProgress,
      @NonNull ShapeConstraintLayout shapeLayout, @NonNull TextView tvRetry,
      @NonNull ShapeTextView tvScore, @NonNull TextView tvText, @NonNull TextView tvTranslate,
      @NonNull SpeakLeftWhiteView userSpeakView, @NonNull View vLine) {
    this.rootView = rootView;
    this.aiSpeakView = aiSpeakView;
    this.clLayout = clLayout;
    this.dash = dash;
    this.flTranslate = flTranslate;
    this.ivLoading = ivLoading;
    this.ivShowTranslate = ivShowTranslate;
    this.llAISpeak = llAISpeak;
    this.loadingProgress = loadingProgress;
    this.shapeLayout = shapeLayout;
    this.tvRetry = tvRetry;
    this.tvScore = tvScore;
    this.tvText = tvText;
    this.tvTranslate = tvTranslate;
    this.userSpeakView = userSpeakView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserSpeakSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped for lack of LayoutParams. Use the
    // three-argument form if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserSpeakSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never told to attach, because inflate with attachment returns the parent and
    // bind needs the row's own root. Attaching happens next, and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_user_speak_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserSpeakSceneBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Children are checked in declaration order and the first miss ends the block. For example, a
    // layout lacking both dash and vLine reports only dash, the third id checked.
    missingId: {
      id = R.id.aiSpeakView;
      SpeakRightWhiteView aiSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (aiSpeakView == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ShapeConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.flTranslate;
      FrameLayout flTranslate = ViewBindings.findChildViewById(rootView, id);
      if (flTranslate == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivShowTranslate;
      ImageView ivShowTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTranslate == null) {
        break missingId;
      }

      id = R.id.llAISpeak;
      LinearLayout llAISpeak = ViewBindings.findChildViewById(rootView, id);
      if (llAISpeak == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      LottieAnimationView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      ShapeConstraintLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvScore;
      ShapeTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.userSpeakView;
      SpeakLeftWhiteView userSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (userSpeakView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Every lookup has passed here. The LinearLayout cast is the last check that can still fail,
      // with ClassCastException.
      return new ItemChatUserSpeakSceneBinding((LinearLayout) rootView, aiSpeakView, clLayout, dash,
          flTranslate, ivLoading, ivShowTranslate, llAISpeak, loadingProgress, shapeLayout, tvRetry,
          tvScore, tvText, tvTranslate, userSpeakView, vLine);
    }
    // Converts the failed id into its resource name, e.g. <package>:id/dash, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
