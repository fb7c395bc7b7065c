/*
 * Gives typed access to the views of the activity_ai_video layout, which include a libpag PAGView
 * and a CameraX PreviewView alongside image, text and linear-layout views. Both inflate overloads
 * create the tree from the layout and pass its root to bind, which finds each required child by id
 * in a fixed order and then calls the private constructor. bind returns only when every child was
 * found; otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final, so one instance stays tied to the tree it was bound to.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

import org.libpag.PAGView;

public final class ActivityAiVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with id flStatusBtnLayout must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flStatusBtnLayout;

  @NonNull
  public final ImageView ivCameraFrame;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivListening;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivThinking;

  @NonNull
  public final ImageView ivTutorBg;

  @NonNull
  public final LinearLayout llAiListening;

  @NonNull
  public final LinearLayout llAiThinking;

  @NonNull
  public final LinearLayout llInterrupt;

  /**
   * Looked up as the libpag PAGView type, so the view with id playerView must be a PAGView or a
   * subclass.
   */
  @NonNull
  public final PAGView playerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvAiChatingText;

  @NonNull
  public final TextView tvSpeakText;

  /**
   * Only bind calls this, after every lookup has succeeded, and the arguments are stored as given.
   */
  private ActivityAiVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flStatusBtnLayout, @NonNull ImageView ivCameraFrame,
      @NonNull ImageView ivHangup, @NonNull ImageView ivListening,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivThinking,
      @NonNull ImageView ivTutorBg, @NonNull LinearLayout llAiListening,
      @NonNull LinearLayout llAiThinking, @NonNull LinearLayout llInterrupt,
      @NonNull PAGView playerView, @NonNull PreviewView previewView,
      @NonNull TextView tvAiChatingText, @NonNull TextView tvSpeakText) {
    this.rootView = rootView;
    this.flStatusBtnLayout = flStatusBtnLayout;
    this.ivCameraFrame = ivCameraFrame;
    this.ivHangup = ivHangup;
    this.ivListening = ivListening;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivThinking = ivThinking;
    this.ivTutorBg = ivTutorBg;
    this.llAiListening = llAiListening;
    this.llAiThinking = llAiThinking;
    this.llInterrupt = llInterrupt;
    this.playerView = playerView;
    this.previewView = previewView;
    this.tvAiChatingText = tvAiChatingText;
    this.tvSpeakText = tvSpeakText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent LayoutParams are built for the root and the caller places
   * getRoot() itself.
   */
  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, because attaching inside inflate would return
    // parent rather than the layout root that bind expects; parent still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_ai_video, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // view is added before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The return casts rootView to ConstraintLayout, so it must be this layout's root; found
   * children are cast to their declared types as well.
   */
  @NonNull
  public static ActivityAiVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block cannot finish normally because it ends in a return, so the code after it runs only
    // after a break.
    missingId: {
      id = R.id.flStatusBtnLayout;
      ConstraintLayout flStatusBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (flStatusBtnLayout == null) {
        break missingId;
      }

      id = R.id.ivCameraFrame;
      ImageView ivCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFrame == null) {
        break missingId;
      }

      id = R.id.ivHangup;
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.ivListening;
      ImageView ivListening = ViewBindings.findChildViewById(rootView, id);
      if (ivListening == null) {
        break missingId;
      }

      id = R.id.ivSwitchCamera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivThinking;
      ImageView ivThinking = ViewBindings.findChildViewById(rootView, id);
      if (ivThinking == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.llAiListening;
      LinearLayout llAiListening = ViewBindings.findChildViewById(rootView, id);
      if (llAiListening == null) {
        break missingId;
      }

      id = R.id.llAiThinking;
      LinearLayout llAiThinking = ViewBindings.findChildViewById(rootView, id);
      if (llAiThinking == null) {
        break missingId;
      }

      id = R.id.llInterrupt;
      LinearLayout llInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (llInterrupt == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvAiChatingText;
      TextView tvAiChatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatingText == null) {
        break missingId;
      }

      id = R.id.tvSpeakText;
      TextView tvSpeakText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakText == null) {
        break missingId;
      }

      // All locals are non-null at this point because each null check above breaks out first.
      return new ActivityAiVideoBinding((ConstraintLayout) rootView, flStatusBtnLayout,
          ivCameraFrame, ivHangup, ivListening, ivSwitchCamera, ivThinking, ivTutorBg,
          llAiListening, llAiThinking, llInterrupt, playerView, previewView, tvAiChatingText,
          tvSpeakText);
    }
    // Reports only the first missing id in lookup order, e.g. "com.garritor.px:id/ivHangup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
