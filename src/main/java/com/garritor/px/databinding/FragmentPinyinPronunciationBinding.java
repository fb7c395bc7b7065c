/*
 * Binds the fragment_pinyin_pronunciation layout, a ConstraintLayout root with five required
 * children, into final typed fields. Either inflate method produces the view tree and hands it to
 * bind. bind checks animQuestion, pinyinView, rvList, tvCheck and tvTitle in that order and throws
 * a NullPointerException naming the first one missing.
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
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.PinyinView;

public final class FragmentPinyinPronunciationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final PinyinView pinyinView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final DuoButtonLayout tvCheck;

  @NonNull
  public final TextView tvTitle;

  private FragmentPinyinPronunciationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull PinyinView pinyinView,
      @NonNull RecyclerView rvList, @NonNull DuoButtonLayout tvCheck, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.pinyinView = pinyinView;
    this.rvList = rvList;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinyinPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinyinPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; parent only supplies
    // LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_pinyin_pronunciation, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinyinPronunciationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // After a break, id still holds the failing id: with only rvList missing, animQuestion and
    // pinyinView were found first, and the message names rvList.
    missingId: {
      id = R.id.animQuestion;
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.pinyinView;
      PinyinView pinyinView = ViewBindings.findChildViewById(rootView, id);
      if (pinyinView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new FragmentPinyinPronunciationBinding((ConstraintLayout) rootView, animQuestion,
          pinyinView, rvList, tvCheck, tvTitle);
    }
    // Converts the failing id into its package:type/entry name so the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
