/*
 * Wraps the drag-question layout, a LinearLayout holding two FlexboxLayout containers, in typed
 * fields. Both inflate overloads end in bind. bind checks the answer container first and the
 * option container second. It then either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garritor.px.R;

public final class LayoutDragQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout answerContainer;

  @NonNull
  public final FlexboxLayout optionContainer;

  private LayoutDragQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout answerContainer, @NonNull FlexboxLayout optionContainer) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens next, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_drag_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerContainer;
      FlexboxLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      FlexboxLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutDragQuestionBinding((LinearLayout) rootView, answerContainer,
          optionContainer);
    }
    // Reached only by a break. getResourceName turns the id into the form
    // package:id/optionContainer, and that text ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
