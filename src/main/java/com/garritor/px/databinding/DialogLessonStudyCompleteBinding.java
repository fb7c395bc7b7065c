/*
 * Binds the dialog_lesson_study_complete layout, whose root must be a FrameLayout, to four typed
 * fields: three text views and the plain View vLine. inflate builds the layout and delegates to
 * bind. bind looks the four IDs up in declaration order and throws if any is absent, so a returned
 * binding never holds a null view.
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

public final class DialogLessonStudyCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvExperience;

  /**
   * Typed as View rather than a subclass, so callers get only base View methods on it.
   */
  @NonNull
  public final View vLine;

  private DialogLessonStudyCompleteBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvContinue, @NonNull TextView tvExperience, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvContinue = tvContinue;
    this.tvExperience = tvExperience;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLessonStudyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonStudyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lesson_study_complete, parent, false);
    // Attaching happens here instead of in the inflater; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonStudyCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order tvBack, tvContinue, tvExperience, vLine, so with both tvContinue
      // and vLine absent the message names tvContinue only.
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The FrameLayout cast is the one check on the root's own type.
      return new DialogLessonStudyCompleteBinding((FrameLayout) rootView, tvBack, tvContinue,
          tvExperience, vLine);
    }
    // Reached only after a break, when id holds the first absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
