/*
 * Binds the views of the activity_ai_custom_teach layout into typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind looks up each required
 * child ID below the root in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID. Included child layouts are turned into their own
 * binding objects through their bind methods, so a fault inside one of them surfaces from that
 * nested call. All fields are final and set once in the private constructor, so an instance stays
 * tied to the view tree it was built from.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.CircleProgressView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.lihang.ShadowLayout;

import org.libpag.PAGView;

public final class ActivityAiCustomTeachBinding implements ViewBinding {
  /**
   * The outer view of the inflated tree. It is private and exposed only through getRoot, and it is
   * the same object that is stored in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animBtn;

  @NonNull
  public final LottieAnimationView animQuestion;

  @NonNull
  public final LottieAnimationView animWordsComplete;

  @NonNull
  public final FrameLayout clMediaExt;

  /**
   * clRoot is not looked up by ID: bind casts the root view itself into this field, so clRoot and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVideoLayout;

  @NonNull
  public final ConstraintLayout clWritePractice;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ShapeFrameLayout flWriteContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivTutorBg;

  @NonNull
  public final ShadowLayout layoutOption;

  /**
   * Each field typed as a Layout...Binding wraps an included layout. It holds the nested binding
   * built from the view found under its ID, not that view itself, so its inner views are reached
   * through the nested binding.
   */
  @NonNull
  public final LayoutMediaExtBreakPinyinBinding mExtBreakPinyin;

  @NonNull
  public final LayoutTeachChoiceBinding mExtChoice;

  /**
   * Unlike the neighbouring mExt fields, this one holds the view itself rather than a nested
   * binding.
   */
  @NonNull
  public final RecyclerView mExtMultiTl;

  @NonNull
  public final LayoutMediaExtSingleTlBinding mExtSingleTl;

  @NonNull
  public final LayoutTeachTextBinding mExtText;

  @NonNull
  public final LayoutMediaExtTlExplainBinding mExtTlExplain;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final PAGView playerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final LayoutChatShadowBinding shadow;

  @NonNull
  public final SpeakRightBlackView teacherSpeakIcon;

  @NonNull
  public final TextView tvLang1;

  @NonNull
  public final TextView tvWriteTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores the references without checks of its own.
   */
  private ActivityAiCustomTeachBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animBtn, @NonNull LottieAnimationView animQuestion,
      @NonNull LottieAnimationView animWordsComplete, @NonNull FrameLayout clMediaExt,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clVideoLayout,
      @NonNull ConstraintLayout clWritePractice, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flMedia, @NonNull ShapeFrameLayout flWriteContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlurBg, @NonNull ImageView ivCamera,
      @NonNull ImageView ivTutorBg, @NonNull ShadowLayout layoutOption,
      @NonNull LayoutMediaExtBreakPinyinBinding mExtBreakPinyin,
      @NonNull LayoutTeachChoiceBinding mExtChoice, @NonNull RecyclerView mExtMultiTl,
      @NonNull LayoutMediaExtSingleTlBinding mExtSingleTl, @NonNull LayoutTeachTextBinding mExtText,
      @NonNull LayoutMediaExtTlExplainBinding mExtTlExplain, @NonNull NestedScrollView mainLayout,
      @NonNull PAGView playerView, @NonNull PreviewView previewView,
      @NonNull CircleProgressView progress, @NonNull LayoutChatShadowBinding shadow,
      @NonNull SpeakRightBlackView teacherSpeakIcon, @NonNull TextView tvLang1,
      @NonNull TextView tvWriteTitle) {
    this.rootView = rootView;
    this.animBtn = animBtn;
    this.animQuestion = animQuestion;
    this.animWordsComplete = animWordsComplete;
    this.clMediaExt = clMediaExt;
    this.clRoot = clRoot;
    this.clVideoLayout = clVideoLayout;
    this.clWritePractice = clWritePractice;
    this.flBottom = flBottom;
    this.flMedia = flMedia;
    this.flWriteContainer = flWriteContainer;
    this.ivBack = ivBack;
    this.ivBlurBg = ivBlurBg;
    this.ivCamera = ivCamera;
    this.ivTutorBg = ivTutorBg;
    this.layoutOption = layoutOption;
    this.mExtBreakPinyin = mExtBreakPinyin;
    this.mExtChoice = mExtChoice;
    this.mExtMultiTl = mExtMultiTl;
    this.mExtSingleTl = mExtSingleTl;
    this.mExtText = mExtText;
    this.mExtTlExplain = mExtTlExplain;
    this.mainLayout = mainLayout;
    this.playerView = playerView;
    this.previewView = previewView;
    this.progress = progress;
    this.shadow = shadow;
    this.teacherSpeakIcon = teacherSpeakIcon;
    this.tvLang1 = tvLang1;
    this.tvWriteTitle = tvWriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomTeachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing parent with false lets the root take layout
    // params from parent while the attach is done explicitly below, so inflate returns the
    // layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_ai_custom_teach, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view still throws while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomTeachBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its ID in "id" for the error message below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported; for example, if both animBtn and ivBack are absent, the message
      // names animBtn.
      id = R.id.animBtn;
      // A null result means the ID was not found below rootView, and the break jumps straight to
      // the throw after the labelled block.
      LottieAnimationView animBtn = ViewBindings.findChildViewById(rootView, id);
      if (animBtn == null) {
        break missingId;
      }

      id = R.id.animQuestion;
      LottieAnimationView animQuestion = ViewBindings.findChildViewById(rootView, id);
      if (animQuestion == null) {
        break missingId;
      }

      id = R.id.animWordsComplete;
      LottieAnimationView animWordsComplete = ViewBindings.findChildViewById(rootView, id);
      if (animWordsComplete == null) {
        break missingId;
      }

      id = R.id.clMediaExt;
      FrameLayout clMediaExt = ViewBindings.findChildViewById(rootView, id);
      if (clMediaExt == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is used. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout, and by then only the four IDs above have been
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clVideoLayout;
      ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLayout == null) {
        break missingId;
      }

      id = R.id.clWritePractice;
      ConstraintLayout clWritePractice = ViewBindings.findChildViewById(rootView, id);
      if (clWritePractice == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flMedia;
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.flWriteContainer;
      ShapeFrameLayout flWriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWriteContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.layoutOption;
      ShadowLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.mExtBreakPinyin;
      View mExtBreakPinyin = ViewBindings.findChildViewById(rootView, id);
      if (mExtBreakPinyin == null) {
        break missingId;
      }
      // The included view is found first as a plain View and then handed to the nested binding's
      // bind, which does its own lookups. A view missing inside the include therefore throws from
      // there, before the later IDs in this method are checked.
      LayoutMediaExtBreakPinyinBinding binding_mExtBreakPinyin = LayoutMediaExtBreakPinyinBinding.bind(mExtBreakPinyin);

      id = R.id.mExtChoice;
      View mExtChoice = ViewBindings.findChildViewById(rootView, id);
      if (mExtChoice == null) {
        break missingId;
      }
      LayoutTeachChoiceBinding binding_mExtChoice = LayoutTeachChoiceBinding.bind(mExtChoice);

      id = R.id.mExtMultiTl;
      RecyclerView mExtMultiTl = ViewBindings.findChildViewById(rootView, id);
      if (mExtMultiTl == null) {
        break missingId;
      }

      id = R.id.mExtSingleTl;
      View mExtSingleTl = ViewBindings.findChildViewById(rootView, id);
      if (mExtSingleTl == null) {
        break missingId;
      }
      LayoutMediaExtSingleTlBinding binding_mExtSingleTl = LayoutMediaExtSingleTlBinding.bind(mExtSingleTl);

      id = R.id.mExtText;
      View mExtText = ViewBindings.findChildViewById(rootView, id);
      if (mExtText == null) {
        break missingId;
      }
      LayoutTeachTextBinding binding_mExtText = LayoutTeachTextBinding.bind(mExtText);

      id = R.id.mExtTlExplain;
      View mExtTlExplain = ViewBindings.findChildViewById(rootView, id);
      if (mExtTlExplain == null) {
        break missingId;
      }
      LayoutMediaExtTlExplainBinding binding_mExtTlExplain = LayoutMediaExtTlExplainBinding.bind(mExtTlExplain);

      id = R.id.mainLayout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Like the other includes, shadow must exist here and also pass LayoutChatShadowBinding.bind
      // before teacherSpeakIcon is looked up.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }
      LayoutChatShadowBinding binding_shadow = LayoutChatShadowBinding.bind(shadow);

      id = R.id.teacherSpeakIcon;
      SpeakRightBlackView teacherSpeakIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherSpeakIcon == null) {
        break missingId;
      }

      id = R.id.tvLang1;
      TextView tvLang1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLang1 == null) {
        break missingId;
      }

      id = R.id.tvWriteTitle;
      TextView tvWriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the private
      // rootView field, which is the same object already held in clRoot.
      return new ActivityAiCustomTeachBinding((ConstraintLayout) rootView, animBtn, animQuestion,
          animWordsComplete, clMediaExt, clRoot, clVideoLayout, clWritePractice, flBottom, flMedia,
          flWriteContainer, ivBack, ivBlurBg, ivCamera, ivTutorBg, layoutOption,
          binding_mExtBreakPinyin, binding_mExtChoice, mExtMultiTl, binding_mExtSingleTl,
          binding_mExtText, binding_mExtTlExplain, mainLayout, playerView, previewView, progress,
          binding_shadow, teacherSpeakIcon, tvLang1, tvWriteTitle);
    }
    // getResourceName gives the package:type/name form, e.g. com.garritor.px:id/ivBack, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Callers that want to handle an incomplete layout must catch
    // NullPointerException, and this includes the same failure raised by any nested bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
