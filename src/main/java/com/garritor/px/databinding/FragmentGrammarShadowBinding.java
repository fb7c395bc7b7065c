/*
 * Binds the fragment_grammar_shadow layout to a holder of typed view references. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up seven required
 * descendants by id and hands them, with the root, to the private constructor. A holder therefore
 * exists only when every view was found, and the first absent view stops the lookup with a
 * NullPointerException that names its resource id.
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
import com.garritor.px.view.ChatSpeakingView;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SpeakRightBlackView;

/**
 * All fields are final and set once, so a holder keeps pointing at the same views for its whole
 * life and callers read these fields instead of searching the tree again.
 */
public final class FragmentGrammarShadowBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout tvClickSpeak;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final ChatSpeakingView viewChat;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private FragmentGrammarShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQuestion, @NonNull RoundImageView ivImage,
      @NonNull RecyclerView rvPinyin, @NonNull SpeakRightBlackView speak,
      @NonNull LinearLayout tvClickSpeak, @NonNull TextView tvLang,
      @NonNull ChatSpeakingView viewChat) {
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
  public static FragmentGrammarShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container type to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root rather than the
    // parent; the parent only shapes the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_grammar_shadow, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null; the view is added before bind checks
      // its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarShadowBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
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
      ChatSpeakingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGrammarShadowBinding((ConstraintLayout) rootView, animQuestion, ivImage,
          rvPinyin, speak, tvClickSpeak, tvLang, viewChat);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; for example, a missing tvLang reports the tvLang entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
