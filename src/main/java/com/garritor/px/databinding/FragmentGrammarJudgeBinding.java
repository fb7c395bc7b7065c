/*
 * Binds the fragment_grammar_judge layout, which holds a question animation, an image, a pinyin
 * list, a snackbar view, a text panel and two paired answer controls. Each answer control is a
 * DuoButtonLayout plus an ImageView. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves all nine views by id, in declaration order. It returns the binding only when
 * every view exists, and otherwise throws NullPointerException naming the first missing id. The
 * fields are final and assigned once in the private constructor.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.NotifySnackBar;
import com.garritor.px.view.RoundImageView;
import com.lihang.ShadowLayout;

public final class FragmentGrammarJudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  /**
   * noLayout and yesLayout share the DuoButtonLayout type, and ivNo and ivYes share ImageView.
   * Swapping their ids in the layout would compile but bind the wrong controls.
   */
  @NonNull
  public final DuoButtonLayout noLayout;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final NotifySnackBar snackbar;

  @NonNull
  public final ShadowLayout textLayout;

  @NonNull
  public final DuoButtonLayout yesLayout;

  private FragmentGrammarJudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull ImageView ivNo, @NonNull ImageView ivYes, @NonNull DuoButtonLayout noLayout,
      @NonNull RecyclerView rvPinyin, @NonNull NotifySnackBar snackbar,
      @NonNull ShadowLayout textLayout, @NonNull DuoButtonLayout yesLayout) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivImage = ivImage;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.noLayout = noLayout;
    this.rvPinyin = rvPinyin;
    this.snackbar = snackbar;
    this.textLayout = textLayout;
    this.yesLayout = yesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarJudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below. A null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_grammar_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarJudgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Nine lookups run in a fixed order: animQuestion, ivImage, ivNo, ivYes, noLayout, rvPinyin,
    // snackbar, textLayout, yesLayout. Each one first stores its id, so the break keeps the
    // earliest missing one. For example, if ivNo is absent, nothing after it is searched and ivNo
    // is reported.
    missingId: {
      id = R.id.animQuestion;
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivNo;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ivYes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.noLayout;
      DuoButtonLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.snackbar;
      NotifySnackBar snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.textLayout;
      ShadowLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.yesLayout;
      DuoButtonLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      // This runs only when all nine views were found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentGrammarJudgeBinding((ConstraintLayout) rootView, animQuestion, ivImage,
          ivNo, ivYes, noLayout, rvPinyin, snackbar, textLayout, yesLayout);
    }
    // Maps the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
