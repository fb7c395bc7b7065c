/*
 * Binds the fragment_pinyin_image layout, rooted in a ConstraintLayout, to thirteen typed child
 * references, several of them app-specific or Lottie views. inflate creates the view tree and
 * passes its root to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only once all are present. A single absent child aborts the whole bind with a
 * NullPointerException that names its id, so no partly filled binding can exist.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.ChatSpeakingView;
import com.garritor.px.view.PinyinView;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class FragmentPinyinImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final PinyinView pinyinView;

  @NonNull
  public final SpeakRightWhiteView speak;

  @NonNull
  public final FrameLayout speakLayout;

  @NonNull
  public final LinearLayout tvClickSpeak;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextTl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ChatSpeakingView viewChat;

  /**
   * Private so instances come only from bind, after all thirteen lookups have returned non-null.
   */
  private FragmentPinyinImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoading, @NonNull LottieAnimationView animQuestion,
      @NonNull CardView card, @NonNull ImageView ivImage, @NonNull ShapeTextView ivVoiceBg,
      @NonNull PinyinView pinyinView, @NonNull SpeakRightWhiteView speak,
      @NonNull FrameLayout speakLayout, @NonNull LinearLayout tvClickSpeak,
      @NonNull TextView tvText, @NonNull TextView tvTextTl, @NonNull TextView tvTitle,
      @NonNull ChatSpeakingView viewChat) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.animQuestion = animQuestion;
    this.card = card;
    this.ivImage = ivImage;
    this.ivVoiceBg = ivVoiceBg;
    this.pinyinView = pinyinView;
    this.speak = speak;
    this.speakLayout = speakLayout;
    this.tvClickSpeak = tvClickSpeak;
    this.tvText = tvText;
    this.tvTextTl = tvTextTl;
    this.tvTitle = tvTitle;
    this.viewChat = viewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinyinImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinyinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself; parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pinyin_image, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPinyinImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order and stop at the first null: if animQuestion and viewChat were both
    // missing, the break happens at animQuestion, so id holds R.id.animQuestion and that name
    // appears in the message.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still identifies the view
      // that was not found.
      id = R.id.animLoading;
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.animQuestion;
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.pinyinView;
      PinyinView pinyinView = ViewBindings.findChildViewById(rootView, id);
      if (pinyinView == null) {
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

      id = R.id.tvClickSpeak;
      LinearLayout tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextTl;
      TextView tvTextTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeakingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the view passed in to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentPinyinImageBinding((ConstraintLayout) rootView, animLoading, animQuestion,
          card, ivImage, ivVoiceBg, pinyinView, speak, speakLayout, tvClickSpeak, tvText, tvTextTl,
          tvTitle, viewChat);
    }
    // Resolves the id kept from the break into its package:type/entry name, so the message says
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
