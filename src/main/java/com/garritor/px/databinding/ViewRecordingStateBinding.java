/*
 * Binds a layout with a LinearLayout root holding an IrregularBlobView, a FrameLayout, a tip
 * TextView and a VoiceWaveView. Views are resolved once in bind and kept in final fields, so
 * callers reuse the same references instead of repeating id lookups. The four lookups run blob,
 * flRecording, tvRecordingTip, voiceWaveView; the first that returns null stops the search and its
 * id is reported.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.IrregularBlobView;
import com.garritor.px.view.VoiceWaveView;

public final class ViewRecordingStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IrregularBlobView blob;

  @NonNull
  public final FrameLayout flRecording;

  @NonNull
  public final TextView tvRecordingTip;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  /**
   * Private; the only path to an instance is bind, which passes views it has already checked for
   * null.
   */
  private ViewRecordingStateBinding(@NonNull LinearLayout rootView,
      @NonNull IrregularBlobView blob, @NonNull FrameLayout flRecording,
      @NonNull TextView tvRecordingTip, @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.blob = blob;
    this.flRecording = flRecording;
    this.tvRecordingTip = tvRecordingTip;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the new root.
    // Inflating detached and then calling addView gives the same tree, but lets bind run on the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_recording_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingStateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Example: if only voiceWaveView is missing, the first three lookups succeed, id is
    // R.id.voiceWaveView at the break, and the message names that id.
    missingId: {
      id = R.id.blob;
      IrregularBlobView blob = ViewBindings.findChildViewById(rootView, id);
      if (blob == null) {
        break missingId;
      }

      id = R.id.flRecording;
      FrameLayout flRecording = ViewBindings.findChildViewById(rootView, id);
      if (flRecording == null) {
        break missingId;
      }

      id = R.id.tvRecordingTip;
      TextView tvRecordingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTip == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      return new ViewRecordingStateBinding((LinearLayout) rootView, blob, flRecording,
          tvRecordingTip, voiceWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
