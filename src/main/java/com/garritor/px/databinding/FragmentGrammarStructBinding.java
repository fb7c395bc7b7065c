/*
 * Wraps the fragment_grammar_struct layout in a holder of twelve typed view references plus the
 * root. Either inflate overload builds the tree and then calls bind, which resolves each child id
 * in turn and constructs the holder only when all of them resolve. A missing view makes bind throw
 * a NullPointerException carrying the resource name of that id, so the holder's fields are never
 * null. introLayout is a ConstraintLayout nested inside the root and is a different object from
 * the one getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.garritor.px.R;
import com.garritor.px.view.AnswerLineLayout;
import com.garritor.px.view.NotifySnackBar;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * Holds nothing but view references, so calling bind again on an unchanged root yields a holder
 * pointing at the same views.
 */
public final class FragmentGrammarStructBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final AnswerLineLayout answerContainer;

  @NonNull
  public final ConstraintLayout introLayout;

  @NonNull
  public final ShapeLinearLayout llIntro;

  @NonNull
  public final FlexboxLayout optionsContainer;

  @NonNull
  public final RecyclerView rvStruct;

  @NonNull
  public final NotifySnackBar snackbar;

  @NonNull
  public final ShapeTextView tvCheck;

  @NonNull
  public final TextView tvIntroDesc;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvTl;

  /**
   * Stores the references as given; the parameter order follows the field order and matches the
   * call at the end of bind.
   */
  private FragmentGrammarStructBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull FrameLayout animationContainer,
      @NonNull AnswerLineLayout answerContainer, @NonNull ConstraintLayout introLayout,
      @NonNull ShapeLinearLayout llIntro, @NonNull FlexboxLayout optionsContainer,
      @NonNull RecyclerView rvStruct, @NonNull NotifySnackBar snackbar,
      @NonNull ShapeTextView tvCheck, @NonNull TextView tvIntroDesc, @NonNull TextView tvIntroTitle,
      @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.animationContainer = animationContainer;
    this.answerContainer = answerContainer;
    this.introLayout = introLayout;
    this.llIntro = llIntro;
    this.optionsContainer = optionsContainer;
    this.rvStruct = rvStruct;
    this.snackbar = snackbar;
    this.tvCheck = tvCheck;
    this.tvIntroDesc = tvIntroDesc;
    this.tvIntroTitle = tvIntroTitle;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarStructBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned tree detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarStructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent's type build layout params
    // for the root, yet the call still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_grammar_struct, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching; the root joins the parent before any of its
      // children are checked, so a failure in bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarStructBinding bind(@NonNull View rootView) {
    // Updated before every lookup and read only after a break, when it names the view that ended
    // the search.
    int id;
    // Lookups run in field order and stop at the first null. For example, with animQuestion
    // through optionsContainer present but rvStruct absent, control leaves the block with id equal
    // to R.id.rvStruct and the remaining views are never searched.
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

      id = R.id.introLayout;
      ConstraintLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.llIntro;
      ShapeLinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      FlexboxLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.rvStruct;
      RecyclerView rvStruct = ViewBindings.findChildViewById(rootView, id);
      if (rvStruct == null) {
        break missingId;
      }

      id = R.id.snackbar;
      NotifySnackBar snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      ShapeTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvIntroDesc;
      TextView tvIntroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDesc == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is some other type.
      return new FragmentGrammarStructBinding((ConstraintLayout) rootView, animQuestion,
          animationContainer, answerContainer, introLayout, llIntro, optionsContainer, rvStruct,
          snackbar, tvCheck, tvIntroDesc, tvIntroTitle, tvTl);
    }
    // Builds the message from the resource name of the failing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
