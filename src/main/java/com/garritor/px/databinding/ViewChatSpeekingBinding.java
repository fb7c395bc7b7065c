/*
 * Turns the view_chat_speeking layout, a LinearLayout holding two ImageViews and a VoiceWaveView,
 * into one object with typed fields. It looks up the same iv_close, iv_send and voiceWaveView ids
 * as the recording-state binding, but without the RoundLayout. Either inflate overload builds the
 * tree and passes it to bind, which checks each child in turn and builds the binding only when all
 * three exist.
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
import com.garritor.px.view.VoiceWaveView;

public final class ViewChatSpeekingBinding implements ViewBinding {
  /**
   * Private; returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  private ViewChatSpeekingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSend, @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatSpeekingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatSpeekingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the parent only provides layout params; the later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_speeking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatSpeekingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checked in order: if iv_close is present but iv_send is missing, id becomes R.id.iv_send,
      // the block exits, and the error names iv_send.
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

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups; a root of another type throws
      // ClassCastException.
      return new ViewChatSpeekingBinding((LinearLayout) rootView, ivClose, ivSend, voiceWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
