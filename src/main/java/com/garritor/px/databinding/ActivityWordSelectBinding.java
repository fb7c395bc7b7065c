/*
 * Binds the activity_word_select layout: a FrameLayout root holding an animation FrameLayout, an
 * AnswerLineLayout and a FlexboxLayout for options. bind resolves the three containers by ID and
 * stops at the first absent one. inflate delegates to bind after creating the tree, so every field
 * of a returned binding refers to a view in that tree.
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

import com.google.android.flexbox.FlexboxLayout;
import com.garritor.px.R;
import com.garritor.px.view.AnswerLineLayout;

public final class ActivityWordSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final AnswerLineLayout answerContainer;

  @NonNull
  public final FlexboxLayout optionsContainer;

  private ActivityWordSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animationContainer, @NonNull AnswerLineLayout answerContainer,
      @NonNull FlexboxLayout optionsContainer) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.answerContainer = answerContainer;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added manually, so bind gets the layout root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_word_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup exit to one shared error path. For instance, a
    // tree lacking only optionsContainer passes the first two checks and then throws naming
    // optionsContainer.
    missingId: {
      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      AnswerLineLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      FlexboxLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root that is not a FrameLayout
      // gives ClassCastException rather than the missing-view error.
      return new ActivityWordSelectBinding((FrameLayout) rootView, animationContainer,
          answerContainer, optionsContainer);
    }
    // The message carries the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
