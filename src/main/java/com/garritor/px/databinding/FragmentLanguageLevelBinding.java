/*
 * Binds the fragment_language_level layout to thirteen typed fields: an avatar image and title
 * bar, four LinearLayoutCompat rows, a RecyclerView and six text views. Both inflate overloads end
 * in bind, which resolves each id in a fixed sequence and stops at the first one not found. That
 * id is reported by resource name in a NullPointerException, and the private constructor runs only
 * after every lookup has succeeded. The resource ids use snake_case names while the fields use
 * camelCase, so the name in an error message differs from the field name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TitleBar;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class FragmentLanguageLevelBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, private and exposed only through getRoot; the public fields below are
   * views found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llAiRegards;

  @NonNull
  public final LinearLayoutCompat llLanguageLevel;

  @NonNull
  public final LinearLayoutCompat llLanguagePractice;

  @NonNull
  public final LinearLayoutCompat llMyConversation;

  @NonNull
  public final RecyclerView rvLanguageLevel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAiRegards;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvLanguagePractice;

  @NonNull
  public final TextView tvMyConversation;

  @NonNull
  public final TextView tvStartPractice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Arguments arrive in the same order as the lookups in bind. The constructor stores them without
   * checks because bind has already rejected nulls.
   */
  private FragmentLanguageLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivAvatar, @NonNull LinearLayoutCompat llAiRegards,
      @NonNull LinearLayoutCompat llLanguageLevel, @NonNull LinearLayoutCompat llLanguagePractice,
      @NonNull LinearLayoutCompat llMyConversation, @NonNull RecyclerView rvLanguageLevel,
      @NonNull TitleBar titleBar, @NonNull TextView tvAiRegards, @NonNull TextView tvChatTime,
      @NonNull TextView tvLanguagePractice, @NonNull TextView tvMyConversation,
      @NonNull TextView tvStartPractice, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAiRegards = llAiRegards;
    this.llLanguageLevel = llLanguageLevel;
    this.llLanguagePractice = llLanguagePractice;
    this.llMyConversation = llMyConversation;
    this.rvLanguageLevel = rvLanguageLevel;
    this.titleBar = titleBar;
    this.tvAiRegards = tvAiRegards;
    this.tvChatTime = tvChatTime;
    this.tvLanguagePractice = tvLanguagePractice;
    this.tvMyConversation = tvMyConversation;
    this.tvStartPractice = tvStartPractice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false makes LayoutInflater return the layout root with
    // parent-typed LayoutParams. The explicit addView keeps bind working on that root rather than
    // on the parent.
    View root = inflater.inflate(R.layout.fragment_language_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup uses the snake_case resource id, here iv_avatar for the ivAvatar field. If the
      // view is missing, the message names iv_avatar in package:id/name form.
      id = R.id.iv_avatar;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_ai_regards;
      LinearLayoutCompat llAiRegards = ViewBindings.findChildViewById(rootView, id);
      if (llAiRegards == null) {
        break missingId;
      }

      id = R.id.ll_language_level;
      LinearLayoutCompat llLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageLevel == null) {
        break missingId;
      }

      id = R.id.ll_language_practice;
      LinearLayoutCompat llLanguagePractice = ViewBindings.findChildViewById(rootView, id);
      if (llLanguagePractice == null) {
        break missingId;
      }

      id = R.id.ll_my_conversation;
      LinearLayoutCompat llMyConversation = ViewBindings.findChildViewById(rootView, id);
      if (llMyConversation == null) {
        break missingId;
      }

      id = R.id.rv_language_level;
      RecyclerView rvLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageLevel == null) {
        break missingId;
      }

      // Example: if title_bar is missing, the six lookups above succeed and id stays
      // R.id.title_bar. The six text-view lookups after it never run.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_regards;
      TextView tvAiRegards = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRegards == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_language_practice;
      TextView tvLanguagePractice = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePractice == null) {
        break missingId;
      }

      id = R.id.tv_my_conversation;
      TextView tvMyConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyConversation == null) {
        break missingId;
      }

      id = R.id.tv_start_practice;
      TextView tvStartPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPractice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only with all thirteen views non-null; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentLanguageLevelBinding((ConstraintLayout) rootView, ivAvatar,
          llAiRegards, llLanguageLevel, llLanguagePractice, llMyConversation, rvLanguageLevel,
          titleBar, tvAiRegards, tvChatTime, tvLanguagePractice, tvMyConversation,
          tvStartPractice, tvSubmit);
    }
    // id holds the lookup that failed; getResourceName converts it to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
