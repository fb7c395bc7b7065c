/*
 * Turns the view_card_front layout, a FrameLayout root, into one object with thirteen required
 * child views in typed fields. The children include a Lottie animation view, a RecordingStateView,
 * a NoTouchRecyclerView, shaped layouts, an ImageView and three TextViews. Either inflate overload
 * builds the tree and passes it to bind. bind resolves each child in the order the fields are
 * declared and builds the binding only when all are present. Callers then reach the views through
 * the public final fields, which point at the same views for the life of the binding.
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
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.RecordingStateView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ViewCardFrontBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a FrameLayout so callers can use FrameLayout methods without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMic;

  @NonNull
  public final ShapeFrameLayout flTryAgain;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as LottieAnimationView rather than ImageView, so callers get the Lottie animation API on
   * this field directly.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final LinearLayout llMicLayout;

  @NonNull
  public final ShapeLinearLayout llPlayAudio;

  @NonNull
  public final LinearLayout llScoreLayout;

  /**
   * Holds the project's RecordingStateView found under R.id.recordingView; its behaviour lives in
   * that class.
   */
  @NonNull
  public final RecordingStateView recordingView;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvBtmTip;

  @NonNull
  public final TextView tvEvaluateDesc;

  @NonNull
  public final TextView tvScore;

  /**
   * Private; only bind calls it, after checking each of the thirteen lookups for null, so no field
   * can hold null.
   */
  private ViewCardFrontBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMic,
      @NonNull ShapeFrameLayout flTryAgain, @NonNull NoTouchRecyclerView gridFlow,
      @NonNull ImageView ivCollect, @NonNull LottieAnimationView ivLoading,
      @NonNull LinearLayout llMicLayout, @NonNull ShapeLinearLayout llPlayAudio,
      @NonNull LinearLayout llScoreLayout, @NonNull RecordingStateView recordingView,
      @NonNull SpeakRightBlackView speakIcon, @NonNull TextView tvBtmTip,
      @NonNull TextView tvEvaluateDesc, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.flMic = flMic;
    this.flTryAgain = flTryAgain;
    this.gridFlow = gridFlow;
    this.ivCollect = ivCollect;
    this.ivLoading = ivLoading;
    this.llMicLayout = llMicLayout;
    this.llPlayAudio = llPlayAudio;
    this.llScoreLayout = llScoreLayout;
    this.recordingView = recordingView;
    this.speakIcon = speakIcon;
    this.tvBtmTip = tvBtmTip;
    this.tvEvaluateDesc = tvEvaluateDesc;
    this.tvScore = tvScore;
  }

  /**
   * Returns the root passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: the parent only provides layout params, and
    // addView runs afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardFrontBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The first missing child ends the search. If ivLoading and tvScore were both absent, the four
    // earlier lookups succeed, id is set to R.id.ivLoading, the block exits, and the error names
    // ivLoading alone.
    missingId: {
      id = R.id.flMic;
      FrameLayout flMic = ViewBindings.findChildViewById(rootView, id);
      if (flMic == null) {
        break missingId;
      }

      id = R.id.flTryAgain;
      ShapeFrameLayout flTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (flTryAgain == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llMicLayout;
      LinearLayout llMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMicLayout == null) {
        break missingId;
      }

      id = R.id.llPlayAudio;
      ShapeLinearLayout llPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAudio == null) {
        break missingId;
      }

      id = R.id.llScoreLayout;
      LinearLayout llScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (llScoreLayout == null) {
        break missingId;
      }

      id = R.id.recordingView;
      RecordingStateView recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvBtmTip;
      TextView tvBtmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtmTip == null) {
        break missingId;
      }

      id = R.id.tvEvaluateDesc;
      TextView tvEvaluateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDesc == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found; a root of another type throws
      // ClassCastException here.
      return new ViewCardFrontBinding((FrameLayout) rootView, flMic, flTryAgain, gridFlow, ivCollect,
          ivLoading, llMicLayout, llPlayAudio, llScoreLayout, recordingView, speakIcon, tvBtmTip,
          tvEvaluateDesc, tvScore);
    }
    // Runs only when a lookup failed; id then holds that child's id, and getResourceName turns it
    // into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
