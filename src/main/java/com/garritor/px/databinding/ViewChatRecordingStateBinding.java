/*
 * Turns the view_chat_recording_state layout, a LinearLayout with two ImageViews, a RoundLayout
 * and a VoiceWaveView, into one object with typed fields. inflate creates the tree and hands it to
 * bind. bind resolves all four children in order and throws with the id of the first one it cannot
 * find. The resulting public final fields refer to the same views for the binding's lifetime.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundLayout;
import com.garritor.px.view.VoiceWaveView;

public final class ViewChatRecordingStateBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RoundLayout rlRecording;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private ViewChatRecordingStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSend, @NonNull RoundLayout rlRecording,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.rlRecording = rlRecording;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRecordingStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRecordingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; addView follows when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_recording_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRecordingStateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The layout ids use underscores (iv_close, iv_send) while the fields are ivClose and
      // ivSend, so renaming a view means matching the id in the layout, not the field name.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // Reached only if both image views were found. If rlRecording is missing, the message names
      // rlRecording, and voiceWaveView is not checked.
      id = R.id.rlRecording;
      RoundLayout rlRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlRecording == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ViewChatRecordingStateBinding((LinearLayout) rootView, ivClose, ivSend,
          rlRecording, voiceWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
