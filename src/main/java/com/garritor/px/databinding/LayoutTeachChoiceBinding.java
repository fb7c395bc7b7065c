/*
 * Wraps a FrameLayout-rooted layout whose one required child is a StudentChoiceViewV3, exposed as
 * choiceView. Both inflate overloads call bind. bind returns an instance only if that child is
 * found, and otherwise throws NullPointerException naming its id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.StudentChoiceViewV3;

public final class LayoutTeachChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StudentChoiceViewV3 choiceView;

  private LayoutTeachChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull StudentChoiceViewV3 choiceView) {
    this.rootView = rootView;
    this.choiceView = choiceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeachChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeachChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent shapes the root's layout params, and attaching is left to addView. A null
    // parent is therefore fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_teach_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeachChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.choiceView;
      StudentChoiceViewV3 choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      // With one lookup, the labeled block has a single break. The cast requires the root to be a
      // FrameLayout.
      return new LayoutTeachChoiceBinding((FrameLayout) rootView, choiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
