/*
 * Binds view_student_speeking_v3, whose root is a LinearLayout, to three typed children, one of
 * them the app's own VoiceWaveView. Both inflate overloads lead into bind, which either fills
 * every field or throws with the resource name of the first child it cannot find.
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

/**
 * Typed references to the views of the view_student_speeking_v3 layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ViewStudentSpeekingV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  private ViewStudentSpeekingV3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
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
  public static ViewStudentSpeekingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentSpeekingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; the root joins it only through the
    // addView branch.
    View root = inflater.inflate(R.layout.view_student_speeking_v3, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentSpeekingV3Binding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // This view is looked up last: if ivSend were also missing, the block would already have
      // broken with id set to R.id.ivSend.
      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all three children are found; a root of another
      // type throws ClassCastException here.
      return new ViewStudentSpeekingV3Binding((LinearLayout) rootView, ivClose, ivSend,
          voiceWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
