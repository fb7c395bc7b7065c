/*
 * Holds typed references to the views of the activity_scene_detail layout: a ConstraintLayout root
 * and eight children, among them two Lottie animation views, a scene pager, a speak button layout,
 * a name label and a chat view. inflate builds the layout, optionally adds it to a parent and
 * hands the root to bind. bind finds each child by id and passes them all to the private
 * constructor. If any child is absent, binding stops with a NullPointerException that names that
 * child's resource, so a returned object always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.ChatSpeakingView;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.SceneShadowViewPager;

public final class ActivitySceneDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it with the same view it searched, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final SceneShadowViewPager scenePager;

  @NonNull
  public final DuoButtonLayout tvClickSpeak;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ChatSpeakingView viewChat;

  private ActivitySceneDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivBack, @NonNull LottieAnimationView ivLoading,
      @NonNull SceneShadowViewPager scenePager, @NonNull DuoButtonLayout tvClickSpeak,
      @NonNull TextView tvName, @NonNull ChatSpeakingView viewChat) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.scenePager = scenePager;
    this.tvClickSpeak = tvClickSpeak;
    this.tvName = tvName;
    this.viewChat = viewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs; when attachToParent is true the parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_scene_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order, so when several views are absent the message names
    // the earliest. For example, with ivBack and tvName both missing, id is left at R.id.ivBack.
    missingId: {
      id = R.id.animQuestion;
      // findChildViewById returns null when rootView is not a ViewGroup and looks only below
      // rootView, never at rootView itself. A view with the right id but a different class fails
      // on this assignment with ClassCastException instead of the missing-view message.
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.scenePager;
      SceneShadowViewPager scenePager = ViewBindings.findChildViewById(rootView, id);
      if (scenePager == null) {
        break missingId;
      }

      id = R.id.tvClickSpeak;
      DuoButtonLayout tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeakingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; if the layout's root element is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new ActivitySceneDetailBinding((ConstraintLayout) rootView, animQuestion, flBottom,
          ivBack, ivLoading, scenePager, tvClickSpeak, tvName, viewChat);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
