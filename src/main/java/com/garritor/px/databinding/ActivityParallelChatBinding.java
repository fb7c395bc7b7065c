/*
 * Holds typed references to the views of the activity_parallel_chat layout, so callers need no
 * casts or repeated id lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind can also be called directly on a root inflated elsewhere; it finds each required
 * child by id in a fixed order and passes them all to the private constructor. Once built, a
 * binding never changes, and every public field points into the tree returned by getRoot. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.ChatSpeekingSceneView;
import com.garritor.px.view.LikeButtonView;
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityParallelChatBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView bottomGradient;

  /**
   * Not found by id: bind fills it with the root itself, so clRoot and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVideoLayout;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final LikeButtonView likeView;

  @NonNull
  public final LinearLayout llNames;

  @NonNull
  public final SlowRecyclerView recyclerView;

  @NonNull
  public final ShapeFrameLayout speakBtnLayout;

  @NonNull
  public final ShapeTextView tvClickSpeak;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitlePinyin;

  @NonNull
  public final TextView tvTitleTl;

  @NonNull
  public final ChatSpeekingSceneView viewChat;

  private ActivityParallelChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView bottomGradient, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clVideoLayout, @NonNull ConstraintLayout flBottom,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivKeyboard,
      @NonNull LikeButtonView likeView, @NonNull LinearLayout llNames,
      @NonNull SlowRecyclerView recyclerView, @NonNull ShapeFrameLayout speakBtnLayout,
      @NonNull ShapeTextView tvClickSpeak, @NonNull TextView tvComments,
      @NonNull TextView tvTitleName, @NonNull TextView tvTitlePinyin, @NonNull TextView tvTitleTl,
      @NonNull ChatSpeekingSceneView viewChat) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.clRoot = clRoot;
    this.clVideoLayout = clVideoLayout;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivKeyboard = ivKeyboard;
    this.likeView = likeView;
    this.llNames = llNames;
    this.recyclerView = recyclerView;
    this.speakBtnLayout = speakBtnLayout;
    this.tvClickSpeak = tvClickSpeak;
    this.tvComments = tvComments;
    this.tvTitleName = tvTitleName;
    this.tvTitlePinyin = tvTitlePinyin;
    this.tvTitleTl = tvTitleTl;
    this.viewChat = viewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller must attach getRoot() itself, for example by passing it
   * to setContentView.
   */
  @NonNull
  public static ActivityParallelChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParallelChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, so the
    // parent only supplies layout params here; attaching happens next through addView. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_parallel_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id in the shared variable before searching for it, so on a miss that
   * variable still names the view that failed. Lookups stop at the first miss, so when several
   * views are absent only the earliest in this order is reported.
   */
  @NonNull
  public static ActivityParallelChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Leaving this labeled block with break skips the return and lands on the throw below.
    missingId: {
      id = R.id.bottomGradient;
      ShapeTextView bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only the
      // root's descendants, never the root view itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clVideoLayout;
      ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLayout == null) {
        break missingId;
      }

      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeButtonView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llNames;
      LinearLayout llNames = ViewBindings.findChildViewById(rootView, id);
      if (llNames == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speakBtnLayout;
      ShapeFrameLayout speakBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakBtnLayout == null) {
        break missingId;
      }

      id = R.id.tvClickSpeak;
      ShapeTextView tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvTitlePinyin;
      TextView tvTitlePinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePinyin == null) {
        break missingId;
      }

      id = R.id.tvTitleTl;
      TextView tvTitleTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTl == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeekingSceneView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast once more for the
      // private rootView field.
      return new ActivityParallelChatBinding((ConstraintLayout) rootView, bottomGradient, clRoot,
          clVideoLayout, flBottom, ivBack, ivBg, ivKeyboard, likeView, llNames, recyclerView,
          speakBtnLayout, tvClickSpeak, tvComments, tvTitleName, tvTitlePinyin, tvTitleTl,
          viewChat);
    }
    // Turns the numeric id into its resource name of the form package:type/entry; for example, if
    // ivBack is missing, id still holds R.id.ivBack and the name ends in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so no caller can ever hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
