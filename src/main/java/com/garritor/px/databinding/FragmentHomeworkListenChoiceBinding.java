/*
 * Binds fragment_homework_listen_choice, a ConstraintLayout root holding a LottieAnimationView, a
 * RoundImageView, two RecyclerViews, a NotifySnackBar, a SpeakRightBlackView, a ShadowLayout and a
 * TextView. inflate creates the tree and passes it to bind. bind resolves all eight children by id
 * in declaration order and builds the binding through the private constructor, so every public
 * field is non-null once an instance exists. A missing child stops the lookups at that id and
 * raises a NullPointerException naming it.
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
import com.garritor.px.view.SpeakRightBlackView;
import com.lihang.ShadowLayout;

public final class FragmentHomeworkListenChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final NotifySnackBar snackbar;

  @NonNull
  public final SpeakRightBlackView speak;

  @NonNull
  public final ShadowLayout textLayout;

  @NonNull
  public final TextView tvLang;

  private FragmentHomeworkListenChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull RecyclerView rvChoice, @NonNull RecyclerView rvPinyin,
      @NonNull NotifySnackBar snackbar, @NonNull SpeakRightBlackView speak,
      @NonNull ShadowLayout textLayout, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivImage = ivImage;
    this.rvChoice = rvChoice;
    this.rvPinyin = rvPinyin;
    this.snackbar = snackbar;
    this.speak = speak;
    this.textLayout = textLayout;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkListenChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkListenChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params.
    // Attaching is handled explicitly below.
    View root = inflater.inflate(R.layout.fragment_homework_listen_choice, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkListenChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, if snackbar is missing, animQuestion through
    // rvPinyin are found, control breaks at snackbar, and speak, textLayout and tvLang are never
    // searched.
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

      id = R.id.speak;
      SpeakRightBlackView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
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

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than earlier.
      return new FragmentHomeworkListenChoiceBinding((ConstraintLayout) rootView, animQuestion,
          ivImage, rvChoice, rvPinyin, snackbar, speak, textLayout, tvLang);
    }
    // id still holds the failed lookup's id, and it is turned into a resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
