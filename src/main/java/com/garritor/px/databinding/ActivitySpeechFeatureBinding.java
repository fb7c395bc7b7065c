/*
 * Gives typed, non-null access to the views of the activity_speech_feature layout, among them a
 * ViewPager2, a LinearLayout named llIndicator, a FrameLayout fragment container and a
 * ChatSpeakingView. inflate creates the tree and passes it to bind, which looks up twelve child
 * views in a fixed order. The private constructor only ever receives a complete, non-null set.
 * getRoot returns the ConstraintLayout root, kept apart from the public fields.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.R;
import com.garritor.px.view.ChatSpeakingView;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivitySpeechFeatureBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. It comes from casting the view given to bind, so it is
   * the exact tree the child fields were found in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout dialogProgress;

  @NonNull
  public final CustomProgressBar downloadProgress;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ConstraintLayout flDownload;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ShapeTextView tvClickSpeak;

  @NonNull
  public final ChatSpeakingView viewChat;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only through bind, which guarantees that none of the twelve child references is null
   * when they are stored.
   */
  private ActivitySpeechFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout dialogProgress, @NonNull CustomProgressBar downloadProgress,
      @NonNull ConstraintLayout flBottom, @NonNull ConstraintLayout flDownload,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llIndicator, @NonNull ShapeTextView tvClickSpeak,
      @NonNull ChatSpeakingView viewChat, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dialogProgress = dialogProgress;
    this.downloadProgress = downloadProgress;
    this.flBottom = flBottom;
    this.flDownload = flDownload;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.llContentLayout = llContentLayout;
    this.llIndicator = llIndicator;
    this.tvClickSpeak = tvClickSpeak;
    this.viewChat = viewChat;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root parameters are not applied against any
    // container, and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent exists, so the returned view stays the layout
    // root and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_speech_feature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup, so once a lookup fails and breaks out, id still names that
      // view. If both llIndicator and viewPager are missing, only llIndicator is reported.
      id = R.id.dialogProgress;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant carries this ID.
      ShapeLinearLayout dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CustomProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flDownload;
      ConstraintLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tvClickSpeak;
      ShapeTextView tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeakingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all lookups returned views. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivitySpeechFeatureBinding((ConstraintLayout) rootView, dialogProgress,
          downloadProgress, flBottom, flDownload, fragmentContainer, ivBack, ivTopBg,
          llContentLayout, llIndicator, tvClickSpeak, viewChat, viewPager);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind and both inflate methods from ever returning a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
