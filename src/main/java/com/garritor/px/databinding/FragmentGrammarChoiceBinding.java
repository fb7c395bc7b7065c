/*
 * Binds the fragment_grammar_choice layout to seven typed view fields. The views are a question
 * animation, an image, two lists, a snackbar view, a shadow layout holding the text and a language
 * label. The inflate overloads inflate the tree and delegate to bind. bind resolves each view by
 * id in field order and returns a binding only when all seven are present. Otherwise it throws
 * NullPointerException with the name of the first id it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.NotifySnackBar;
import com.garritor.px.view.RoundImageView;
import com.lihang.ShadowLayout;

public final class FragmentGrammarChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final RoundImageView ivImage;

  /**
   * rvChoice and rvPinyin are both RecyclerViews, so they can be told apart only by their ids.
   */
  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final NotifySnackBar snackbar;

  @NonNull
  public final ShadowLayout textLayout;

  @NonNull
  public final TextView tvLang;

  private FragmentGrammarChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull RecyclerView rvChoice, @NonNull RecyclerView rvPinyin,
      @NonNull NotifySnackBar snackbar, @NonNull ShadowLayout textLayout, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivImage = ivImage;
    this.rvChoice = rvChoice;
    this.rvPinyin = rvPinyin;
    this.snackbar = snackbar;
    this.textLayout = textLayout;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. If attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grammar_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go animQuestion, ivImage, rvChoice, rvPinyin, snackbar, textLayout, tvLang. Each one
    // sets id before searching. If, say, only snackbar and tvLang are missing, the break happens
    // at snackbar and only that name is reported.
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

      id = R.id.rvChoice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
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

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // Control reaches this point only after all seven lookups return non-null. The root is cast
      // to ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentGrammarChoiceBinding((ConstraintLayout) rootView, animQuestion, ivImage,
          rvChoice, rvPinyin, snackbar, textLayout, tvLang);
    }
    // Converts the id kept at the break into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
