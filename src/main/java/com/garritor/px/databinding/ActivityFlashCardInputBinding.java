/*
 * Binds the activity_flash_card_input layout, a ConstraintLayout root containing a text input, a
 * Lottie loading animation, a generating panel, option, review and topic sections with their cards
 * and background views, a tips list, a toolbar, and several text views. Callers inflate the layout
 * through either inflate overload or pass an existing root to bind. bind resolves every view by id
 * in a fixed order and either returns the finished binding or throws with the resource name of the
 * first id that did not match a child view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityFlashCardInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  /**
   * Despite its name, this is a LottieAnimationView, so it is driven through the Lottie animation
   * API rather than as a plain ImageView.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  /**
   * The generating panel is a ShapeLinearLayout from the app's own view package, not a framework
   * LinearLayout.
   */
  @NonNull
  public final ShapeLinearLayout llGenerating;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llReviewLayout;

  @NonNull
  public final LinearLayout llTopicLayout;

  /**
   * reviewBg and topicBg are bound only as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View reviewBg;

  /**
   * reviewCard and topicCard are CardView instances, separate from their LinearLayout sections
   * llReviewLayout and llTopicLayout.
   */
  @NonNull
  public final CardView reviewCard;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View topicBg;

  @NonNull
  public final CardView topicCard;

  /**
   * tvCreate is a ShapeTextView from the app's view package, not a plain TextView.
   */
  @NonNull
  public final ShapeTextView tvCreate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTitle;

  private ActivityFlashCardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView ivLoading, @NonNull ShapeLinearLayout llGenerating,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llReviewLayout,
      @NonNull LinearLayout llTopicLayout, @NonNull View reviewBg, @NonNull CardView reviewCard,
      @NonNull RecyclerView rvTips, @NonNull FrameLayout toolbar, @NonNull View topicBg,
      @NonNull CardView topicCard, @NonNull ShapeTextView tvCreate, @NonNull TextView tvDesc,
      @NonNull TextView tvHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llGenerating = llGenerating;
    this.llOptions = llOptions;
    this.llReviewLayout = llReviewLayout;
    this.llTopicLayout = llTopicLayout;
    this.reviewBg = reviewBg;
    this.reviewCard = reviewCard;
    this.rvTips = rvTips;
    this.toolbar = toolbar;
    this.topicBg = topicBg;
    this.topicCard = topicCard;
    this.tvCreate = tvCreate;
    this.tvDesc = tvDesc;
    this.tvHistory = tvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout's own root because attach is false. The manual
    // addView below attaches the root only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_flash_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashCardInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup, and all lookups sit inside this labelled block. A
    // null result breaks out with id still naming that view, so the first missing view in this
    // order is reported. For example, a layout lacking both topicBg and tvTitle reports topicBg.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llGenerating;
      ShapeLinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llReviewLayout;
      LinearLayout llReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReviewLayout == null) {
        break missingId;
      }

      id = R.id.llTopicLayout;
      LinearLayout llTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopicLayout == null) {
        break missingId;
      }

      id = R.id.reviewBg;
      // A lookup into a plain View variable accepts any view type for this id. The typed lookups
      // cast their result to the declared type, so an id on a view of another type would fail
      // there instead of giving null.
      View reviewBg = ViewBindings.findChildViewById(rootView, id);
      if (reviewBg == null) {
        break missingId;
      }

      id = R.id.reviewCard;
      CardView reviewCard = ViewBindings.findChildViewById(rootView, id);
      if (reviewCard == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicBg;
      View topicBg = ViewBindings.findChildViewById(rootView, id);
      if (topicBg == null) {
        break missingId;
      }

      id = R.id.topicCard;
      CardView topicCard = ViewBindings.findChildViewById(rootView, id);
      if (topicCard == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      ShapeTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only here, once all the lookups have succeeded, is the binding created. The root is cast
      // to ConstraintLayout, so the layout's outer element must be one.
      return new ActivityFlashCardInputBinding((ConstraintLayout) rootView, etInput, ivBack,
          ivLoading, llGenerating, llOptions, llReviewLayout, llTopicLayout, reviewBg, reviewCard,
          rvTips, toolbar, topicBg, topicCard, tvCreate, tvDesc, tvHistory, tvTitle);
    }
    // getResourceName turns the stored int into a package:id/name string, so a missing tvHistory
    // yields a message ending in id/tvHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
