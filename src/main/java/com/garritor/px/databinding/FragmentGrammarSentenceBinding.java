/*
 * Binds the fragment_grammar_sentence layout to eight typed view fields. The views are a question
 * animation, an animation container, an answer-line area, an image, a flexbox of options, a
 * snackbar view, a check button and a text label. Both inflate overloads inflate the tree and pass
 * its root to bind. bind finds each view by id in declaration order. It builds the binding only if
 * all eight exist, and otherwise throws NullPointerException naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.garritor.px.R;
import com.garritor.px.view.AnswerLineLayout;
import com.garritor.px.view.NotifySnackBar;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class FragmentGrammarSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final AnswerLineLayout answerContainer;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final FlexboxLayout optionsContainer;

  @NonNull
  public final NotifySnackBar snackbar;

  /**
   * This is written with its full package name, but it is the same ShapeTextView class that the
   * imports bring in.
   */
  @NonNull
  public final com.garritor.px.view.shapeview.ShapeTextView tvCheck;

  @NonNull
  public final TextView tvTl;

  private FragmentGrammarSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull FrameLayout animationContainer,
      @NonNull AnswerLineLayout answerContainer, @NonNull RoundImageView ivImage,
      @NonNull FlexboxLayout optionsContainer, @NonNull NotifySnackBar snackbar,
      @NonNull com.garritor.px.view.shapeview.ShapeTextView tvCheck, @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.animationContainer = animationContainer;
    this.answerContainer = answerContainer;
    this.ivImage = ivImage;
    this.optionsContainer = optionsContainer;
    this.snackbar = snackbar;
    this.tvCheck = tvCheck;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The root joins it through addView
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grammar_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run animQuestion, animationContainer, answerContainer, ivImage, optionsContainer,
    // snackbar, tvCheck, tvTl, each storing its id first. If optionsContainer is the first one not
    // found, id equals R.id.optionsContainer at the break, and the views after it are never
    // searched.
    missingId: {
      id = R.id.animQuestion;
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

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

      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      FlexboxLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.snackbar;
      NotifySnackBar snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      com.garritor.px.view.shapeview.ShapeTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // Reached only once all eight views are non-null. The root is cast to ConstraintLayout, and
      // a root of any other type throws ClassCastException here.
      return new FragmentGrammarSentenceBinding((ConstraintLayout) rootView, animQuestion,
          animationContainer, answerContainer, ivImage, optionsContainer, snackbar, tvCheck, tvTl);
    }
    // Turns the id left by the break into its resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
