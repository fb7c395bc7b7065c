/*
 * Wraps the inflated speaking-scene layout, whose root is a LinearLayout, and exposes its four
 * required child views as final fields. Callers either go through inflate, which always ends in
 * bind, or hand an already inflated root straight to bind. bind builds an instance only when every
 * child is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.VoiceWaveView;

public final class ViewChatSpeekingSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final FrameLayout speakBtnLayout;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  @NonNull
  public static ViewChatSpeekingSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatSpeekingSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false so the parent can supply layout params. The root is
    // added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_speeking_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewChatSpeekingSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSend, @NonNull FrameLayout speakBtnLayout,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.speakBtnLayout = speakBtnLayout;
    this.voiceWaveView = voiceWaveView;
  }

  @NonNull
  public static ViewChatSpeekingSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the id last tried. A break therefore leaves
    // the first missing view's id for the error below.
    missingId: {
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

      id = R.id.speakBtnLayout;
      FrameLayout speakBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakBtnLayout == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ViewChatSpeekingSceneBinding((LinearLayout) rootView, ivClose, ivSend,
          speakBtnLayout, voiceWaveView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
