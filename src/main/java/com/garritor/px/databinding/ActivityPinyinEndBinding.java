/*
 * Binds the activity_pinyin_end layout to six typed fields: a LottieAnimationView, a score
 * background image, three text views and a DuoButtonLayout. inflate builds the tree, optionally
 * attaches it to a parent, then delegates to bind. bind can also be called on a tree inflated
 * elsewhere. It checks the children in field order and returns a holder only when all six exist;
 * otherwise it throws, naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

public final class ActivityPinyinEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ImageView ivScoreBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final DuoButtonLayout tvBackList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  private ActivityPinyinEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull ImageView ivScoreBg, @NonNull TextView tv1,
      @NonNull DuoButtonLayout tvBackList, @NonNull TextView tvDesc, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.anim = anim;
    this.ivScoreBg = ivScoreBg;
    this.tv1 = tv1;
    this.tvBackList = tvBackList;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinyinEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout params are applied and nothing is attached; the
    // caller typically passes getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinyinEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pinyin_end, parent, false);
    // The root is added as the parent's last child, and bind then runs on it whether or not it was
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinyinEndBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id still holding the failed lookup.
    // For example, if anim and ivScoreBg are found but tv1 is not, id equals R.id.tv1 and the
    // message names tv1.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.ivScoreBg;
      ImageView ivScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreBg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvBackList;
      DuoButtonLayout tvBackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBackList == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails on this cast with ClassCastException
      // rather than with the missing-view message.
      return new ActivityPinyinEndBinding((ConstraintLayout) rootView, anim, ivScoreBg, tv1,
          tvBackList, tvDesc, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
