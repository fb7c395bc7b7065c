/*
 * Wraps the speech-complete dialog layout in typed, final references to its FrameLayout root and
 * three children. Either inflate overload builds the tree from R.layout.dialog_speech_complete and
 * passes it to bind, which resolves each child by id. bind also works on a view inflated
 * elsewhere.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class DialogSpeechCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvRetry;

  @NonNull
  public final TextView tvText;

  private DialogSpeechCompleteBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvNext,
      @NonNull ShapeTextView tvRetry, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeechCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeechCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than the parent,
    // and bind needs that root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_speech_complete, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeechCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      ShapeTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The layout root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new DialogSpeechCompleteBinding((FrameLayout) rootView, tvNext, tvRetry, tvText);
    }
    // id holds the lookup that failed. For example, if tvNext and tvRetry resolve but tvText does
    // not, the message ends with tvText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
