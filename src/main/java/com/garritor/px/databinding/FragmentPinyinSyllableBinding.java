/*
 * Holds typed references to the views of the fragment_pinyin_syllable layout, whose root is a
 * ConstraintLayout. Either inflate overload loads the layout and hands the root to bind. bind
 * looks up seven child views by ID and passes them to the private constructor, and it can also be
 * called directly on a view that was already inflated. If any of the seven views cannot be found,
 * no instance is made and bind throws, naming the first missing ID.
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
import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class FragmentPinyinSyllableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SpeakRightWhiteView speak;

  @NonNull
  public final FrameLayout speakLayout;

  @NonNull
  public final DuoButtonLayout tvCheck;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentPinyinSyllableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull ShapeTextView ivVoiceBg,
      @NonNull RecyclerView rvList, @NonNull SpeakRightWhiteView speak,
      @NonNull FrameLayout speakLayout, @NonNull DuoButtonLayout tvCheck,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivVoiceBg = ivVoiceBg;
    this.rvList = rvList;
    this.speak = speak;
    this.speakLayout = speakLayout;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinyinSyllableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinyinSyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that it returns the layout's own root rather than
    // the parent. Attaching is then done by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_pinyin_syllable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinyinSyllableBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the labeled block is left early, id still holds the ID
    // of the first view that was not found.
    int id;
    missingId: {
      id = R.id.animQuestion;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.speak;
      SpeakRightWhiteView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.speakLayout;
      FrameLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      DuoButtonLayout tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentPinyinSyllableBinding((ConstraintLayout) rootView, animQuestion,
          ivVoiceBg, rvList, speak, speakLayout, tvCheck, tvTitle);
    }
    // Reached only by a break. For example, if animQuestion is found but ivVoiceBg is not, id is
    // R.id.ivVoiceBg, the remaining five lookups are skipped, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
