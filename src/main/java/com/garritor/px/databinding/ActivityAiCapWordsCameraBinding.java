/*
 * Binds the views of the activity_ai_cap_words_camera layout, whose root is a FrameLayout, to
 * typed fields. The inflate methods inflate the layout and hand its root to bind; bind looks up
 * the seven child views, among them a CameraX PreviewView, and passes them to the private
 * constructor. A missing view stops binding with a NullPointerException naming its id, so a built
 * instance always has every field set.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityAiCapWordsCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraBottom;

  @NonNull
  public final ImageView ivCameraBack;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ConstraintLayout llCamera;

  /**
   * A CameraX PreviewView; this class only holds the reference and does no camera setup itself.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public static ActivityAiCapWordsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCapWordsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_ai_cap_words_camera, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityAiCapWordsCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCameraBottom, @NonNull ImageView ivCameraBack,
      @NonNull ImageView ivTakePhoto, @NonNull ConstraintLayout llCamera,
      @NonNull PreviewView previewView, @NonNull TextView tvAlbum, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.clCameraBottom = clCameraBottom;
    this.ivCameraBack = ivCameraBack;
    this.ivTakePhoto = ivTakePhoto;
    this.llCamera = llCamera;
    this.previewView = previewView;
    this.tvAlbum = tvAlbum;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public static ActivityAiCapWordsCameraBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the error can name it.
    int id;
    missingId: {
      // Stops at the first missing view in field order; a layout without ivTakePhoto would fail
      // with the ivTakePhoto id even if tvAlbum were also gone.
      id = R.id.clCameraBottom;
      ConstraintLayout clCameraBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCameraBottom == null) {
        break missingId;
      }

      id = R.id.ivCameraBack;
      ImageView ivCameraBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraBack == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.llCamera;
      ConstraintLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ActivityAiCapWordsCameraBinding((FrameLayout) rootView, clCameraBottom, ivCameraBack,
          ivTakePhoto, llCamera, previewView, tvAlbum, tvHistory);
    }
    // Only reached after a break; getResourceName gives the package:type/name form of the failing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
