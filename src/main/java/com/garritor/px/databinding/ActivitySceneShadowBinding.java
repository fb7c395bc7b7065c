/*
 * Holds typed references to the views of the activity_scene_shadow layout so callers can reach
 * them without repeated lookups. An instance comes from inflate, which builds the view tree from
 * the layout and hands it to bind, or from calling bind on a tree that already exists. bind
 * resolves twenty child views in a fixed order, reuses the root itself for llRoot, and only then
 * calls the private constructor. As a result, an instance exists only when every lookup succeeded
 * and the root is a ConstraintLayout.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.ChatSpeekingSceneView;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.RoundLayout;
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.TopCropImageView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ActivitySceneShadowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as llRoot, because bind
   * casts the one root view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animComplete;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final ShapeTextView btnRedo;

  @NonNull
  public final ConstraintLayout clVideoLayout;

  @NonNull
  public final RoundLayout continueLayout;

  @NonNull
  public final ShapeLinearLayout dialogProgress;

  @NonNull
  public final CustomProgressBar downloadProgress;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ConstraintLayout flDownload;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TopCropImageView ivTopImage;

  @NonNull
  public final LinearLayout llCompleteBtns;

  /**
   * Not a lookup result. bind fills it by casting the root itself, so it is always identical to
   * getRoot() and can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final SlowRecyclerView recyclerView;

  @NonNull
  public final ShadowLayout speakBtnLayout;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ShapeTextView tvShadowTip;

  @NonNull
  public final ShapeTextView tvTaskName;

  @NonNull
  public final ChatSpeekingSceneView viewChat;

  /**
   * Private, so bind is the only way to build an instance. It stores references that bind has
   * already checked for null and keeps no other state.
   */
  private ActivitySceneShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animComplete, @NonNull LottieAnimationView animLoading,
      @NonNull LottieAnimationView animQuestion, @NonNull ShapeTextView btnRedo,
      @NonNull ConstraintLayout clVideoLayout, @NonNull RoundLayout continueLayout,
      @NonNull ShapeLinearLayout dialogProgress, @NonNull CustomProgressBar downloadProgress,
      @NonNull ConstraintLayout flBottom, @NonNull ConstraintLayout flDownload,
      @NonNull View gradientView, @NonNull ImageView ivBack, @NonNull TopCropImageView ivTopImage,
      @NonNull LinearLayout llCompleteBtns, @NonNull ConstraintLayout llRoot,
      @NonNull SlowRecyclerView recyclerView, @NonNull ShadowLayout speakBtnLayout,
      @NonNull TextView tvContinue, @NonNull ShapeTextView tvShadowTip,
      @NonNull ShapeTextView tvTaskName, @NonNull ChatSpeekingSceneView viewChat) {
    this.rootView = rootView;
    this.animComplete = animComplete;
    this.animLoading = animLoading;
    this.animQuestion = animQuestion;
    this.btnRedo = btnRedo;
    this.clVideoLayout = clVideoLayout;
    this.continueLayout = continueLayout;
    this.dialogProgress = dialogProgress;
    this.downloadProgress = downloadProgress;
    this.flBottom = flBottom;
    this.flDownload = flDownload;
    this.gradientView = gradientView;
    this.ivBack = ivBack;
    this.ivTopImage = ivTopImage;
    this.llCompleteBtns = llCompleteBtns;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.speakBtnLayout = speakBtnLayout;
    this.tvContinue = tvContinue;
    this.tvShadowTip = tvShadowTip;
    this.tvTaskName = tvTaskName;
    this.viewChat = viewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout parameters.
    // Attaching happens separately below, which keeps the returned value the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_scene_shadow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails with a
      // NullPointerException before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneShadowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id always holds the ID being tried, so after a break it names the view that was not found.
      // For example, if both btnRedo and viewChat are absent, the error names btnRedo because it
      // is checked first.
      id = R.id.animComplete;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing with this ID exists there.
      LottieAnimationView animComplete = ViewBindings.findChildViewById(rootView, id);
      if (animComplete == null) {
        break missingId;
      }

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

      id = R.id.btnRedo;
      ShapeTextView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.clVideoLayout;
      ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLayout == null) {
        break missingId;
      }

      id = R.id.continueLayout;
      RoundLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.dialogProgress;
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

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      TopCropImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.llCompleteBtns;
      LinearLayout llCompleteBtns = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteBtns == null) {
        break missingId;
      }

      // The root doubles as llRoot, so no search is made here. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout, even though the earlier lookups succeeded.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      SlowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speakBtnLayout;
      ShadowLayout speakBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakBtnLayout == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvShadowTip;
      ShapeTextView tvShadowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowTip == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      ShapeTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeekingSceneView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The same root cast used for llRoot
      // is applied again for the private root field.
      return new ActivitySceneShadowBinding((ConstraintLayout) rootView, animComplete, animLoading,
          animQuestion, btnRedo, clVideoLayout, continueLayout, dialogProgress, downloadProgress,
          flBottom, flDownload, gradientView, ivBack, ivTopImage, llCompleteBtns, llRoot,
          recyclerView, speakBtnLayout, tvContinue, tvShadowTip, tvTaskName, viewChat);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, so the
    // message names the layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods, which fail with this exception for any layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
