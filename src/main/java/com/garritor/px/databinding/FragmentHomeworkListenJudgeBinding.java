/*
 * Binds the views of the fragment_homework_listen_judge layout to typed fields so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up thirteen required views in a fixed order and only then calls the private
 * constructor, so a binding exists only when every field holds a view. The first absent view stops
 * the lookup and becomes a NullPointerException naming its resource. Callers use getRoot and the
 * public final fields, which are set once in the constructor and never reassigned.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class FragmentHomeworkListenJudgeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final DuoButtonLayout noLayout;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final NotifySnackBar snackbar;

  @NonNull
  public final SpeakRightBlackView speak;

  @NonNull
  public final FrameLayout speakLayout;

  @NonNull
  public final ShadowLayout textLayout;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final DuoButtonLayout yesLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private FragmentHomeworkListenJudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull ImageView ivNo, @NonNull ShapeTextView ivVoiceBg, @NonNull ImageView ivYes,
      @NonNull DuoButtonLayout noLayout, @NonNull RecyclerView rvPinyin,
      @NonNull NotifySnackBar snackbar, @NonNull SpeakRightBlackView speak,
      @NonNull FrameLayout speakLayout, @NonNull ShadowLayout textLayout, @NonNull TextView tvLang,
      @NonNull DuoButtonLayout yesLayout) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivImage = ivImage;
    this.ivNo = ivNo;
    this.ivVoiceBg = ivVoiceBg;
    this.ivYes = ivYes;
    this.noLayout = noLayout;
    this.rvPinyin = rvPinyin;
    this.snackbar = snackbar;
    this.speak = speak;
    this.speakLayout = speakLayout;
    this.textLayout = textLayout;
    this.tvLang = tvLang;
    this.yesLayout = yesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkListenJudgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the layout_ attributes on the
    // layout's root element, so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkListenJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build LayoutParams of the
    // parent's type from the XML. Attaching is left to the explicit addView below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_homework_listen_judge, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkListenJudgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id naming exactly the view
      // that was not found. findChildViewById searches the root's descendants, not the root
      // itself.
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

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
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

      // Example: if the layout lacks rvPinyin, the six lookups above succeed and id is left as
      // R.id.rvPinyin. The message after the block then names that id, and the later views are not
      // looked up at all.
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

      id = R.id.speakLayout;
      FrameLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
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

      id = R.id.yesLayout;
      DuoButtonLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new FragmentHomeworkListenJudgeBinding((ConstraintLayout) rootView, animQuestion,
          ivImage, ivNo, ivVoiceBg, ivYes, noLayout, rvPinyin, snackbar, speak, speakLayout,
          textLayout, tvLang, yesLayout);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
