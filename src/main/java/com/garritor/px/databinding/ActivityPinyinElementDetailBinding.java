/*
 * Binds the activity_pinyin_element_detail layout: a ConstraintLayout root holding a scrolling
 * content area, media and speaking controls, and an included player layout. inflate builds the
 * tree and calls bind, which finds each required child in a fixed order. The included player is
 * reached through its own nested binding, created from the found view, not stored as a raw view.
 * Any missing child, including one missing inside the included layout, stops binding with an
 * exception instead of giving a partial result.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.PinyinView;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityPinyinElementDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final CardView media;

  @NonNull
  public final PinyinView pinyinView;

  @NonNull
  public final SpeakRightWhiteView speak;

  @NonNull
  public final FrameLayout speakLayout;

  @NonNull
  public final ShapeTextView tvSkillDesc;

  @NonNull
  public final DuoButtonLayout tvStart;

  @NonNull
  public final TextView tvTeach;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding for the included player layout; callers reach the player's views through its
   * fields and its root view through its getRoot.
   */
  @NonNull
  public final ViewSharedPlayerBinding videoLayout;

  /**
   * Only called from bind once every lookup and the nested bind have succeeded.
   */
  private ActivityPinyinElementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView contentLayout, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlayBtn, @NonNull ShapeTextView ivVoiceBg, @NonNull CardView media,
      @NonNull PinyinView pinyinView, @NonNull SpeakRightWhiteView speak,
      @NonNull FrameLayout speakLayout, @NonNull ShapeTextView tvSkillDesc,
      @NonNull DuoButtonLayout tvStart, @NonNull TextView tvTeach, @NonNull TextView tvTitle,
      @NonNull ViewSharedPlayerBinding videoLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivPlayBtn = ivPlayBtn;
    this.ivVoiceBg = ivVoiceBg;
    this.media = media;
    this.pinyinView = pinyinView;
    this.speak = speak;
    this.speakLayout = speakLayout;
    this.tvSkillDesc = tvSkillDesc;
    this.tvStart = tvStart;
    this.tvTeach = tvTeach;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinyinElementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinyinElementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the addView below attaches the root
    // when asked, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pinyin_element_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinyinElementDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Fourteen lookups run in this order, and the first one that misses is the only id reported.
    missingId: {
      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.media;
      CardView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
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

      id = R.id.tvSkillDesc;
      ShapeTextView tvSkillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillDesc == null) {
        break missingId;
      }

      id = R.id.tvStart;
      DuoButtonLayout tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTeach;
      TextView tvTeach = ViewBindings.findChildViewById(rootView, id);
      if (tvTeach == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      // Looked up as a plain View, because only the nested binding knows what type its root has.
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      // Runs only after all earlier views were found; ViewSharedPlayerBinding.bind then does its
      // own lookups within the included subtree, and the parent binding keeps the result.
      ViewSharedPlayerBinding binding_videoLayout = ViewSharedPlayerBinding.bind(videoLayout);

      // The root is cast to ConstraintLayout; the included layout is passed as its binding, not as
      // the view found above.
      return new ActivityPinyinElementDetailBinding((ConstraintLayout) rootView, contentLayout,
          ivBack, ivImage, ivPlayBtn, ivVoiceBg, media, pinyinView, speak, speakLayout, tvSkillDesc,
          tvStart, tvTeach, tvTitle, binding_videoLayout);
    }
    // id holds the last id set before the break, so it names the first missing view of this
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
