/*
 * Gives typed access to the seven required views of the fragment_homework_shadow layout. Both
 * inflate overloads produce a root view and pass it to bind, which finds each view by id in a
 * fixed order. bind builds the binding only after all seven are present; if one is absent, it
 * throws a NullPointerException carrying that view's resource name. Because the constructor is
 * private, no binding exists with a null field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.HomeworkSpeekingView;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SpeakRightBlackView;

public final class FragmentHomeworkShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final SpeakRightBlackView speak;

  /**
   * bind looks this view up as a LinearLayout, so a view of another class at R.id.tvClickSpeak
   * fails with ClassCastException when it is assigned, rather than being reported as missing.
   */
  @NonNull
  public final LinearLayout tvClickSpeak;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final HomeworkSpeekingView viewChat;

  private FragmentHomeworkShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull RecyclerView rvPinyin, @NonNull SpeakRightBlackView speak,
      @NonNull LinearLayout tvClickSpeak, @NonNull TextView tvLang,
      @NonNull HomeworkSpeekingView viewChat) {
    this.rootView = rootView;
    this.animQuestion = animQuestion;
    this.ivImage = ivImage;
    this.rvPinyin = rvPinyin;
    this.speak = speak;
    this.tvClickSpeak = tvClickSpeak;
    this.tvLang = tvLang;
    this.viewChat = viewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller is responsible for placing the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root, which
    // bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_homework_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkShadowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several views are missing. Only
    // the first absent one is named; for example, animQuestion is reported ahead of viewChat.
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

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.speak;
      SpeakRightBlackView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.tvClickSpeak;
      LinearLayout tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.viewChat;
      HomeworkSpeekingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // All seven views were found, so the binding is built with the root cast to
      // ConstraintLayout; a root of any other class throws ClassCastException here.
      return new FragmentHomeworkShadowBinding((ConstraintLayout) rootView, animQuestion, ivImage,
          rvPinyin, speak, tvClickSpeak, tvLang, viewChat);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
