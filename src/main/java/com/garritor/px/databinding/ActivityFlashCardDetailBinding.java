/*
 * Binds the activity_flash_card_detail layout, whose LinearLayout root holds a FlipCardLayout, a
 * CustomStepBar, navigation ImageViews, a title row, two TextViews, and two included card faces.
 * Each card face is wrapped in its own nested binding, ViewCardFrontBinding or
 * ViewCardBackBinding. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the views in a fixed order and either returns a fully populated binding or throws with
 * the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomStepBar;
import com.garritor.px.view.FlipCardLayout;

public final class ActivityFlashCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The back face is held as a nested binding, so its inner views are reached through cardBack.
   */
  @NonNull
  public final ViewCardBackBinding cardBack;

  /**
   * The front face is also held as a nested binding and is built from the view found under
   * R.id.cardFront.
   */
  @NonNull
  public final ViewCardFrontBinding cardFront;

  @NonNull
  public final FlipCardLayout flipCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CustomStepBar stepBar;

  @NonNull
  public final TextView tvBtmText;

  @NonNull
  public final TextView tvProgress;

  private ActivityFlashCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCardBackBinding cardBack, @NonNull ViewCardFrontBinding cardFront,
      @NonNull FlipCardLayout flipCard, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull LinearLayout llTitle, @NonNull CustomStepBar stepBar,
      @NonNull TextView tvBtmText, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.flipCard = flipCard;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.llTitle = llTitle;
    this.stepBar = stepBar;
    this.tvBtmText = tvBtmText;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's own root. A non-null
    // parent only provides layout params unless attachToParent is true, in which case the root is
    // added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_flash_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashCardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the first missing view.
    // For example, if cardBack is present but cardFront is absent, the message names cardFront.
    missingId: {
      id = R.id.cardBack;
      View cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining lookups
      // run. A layout missing a later view such as flipCard still runs ViewCardBackBinding.bind
      // first.
      ViewCardBackBinding binding_cardBack = ViewCardBackBinding.bind(cardBack);

      id = R.id.cardFront;
      View cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }
      // The front face binding is created from the included view in the same way as the back face.
      ViewCardFrontBinding binding_cardFront = ViewCardFrontBinding.bind(cardFront);

      id = R.id.flipCard;
      FlipCardLayout flipCard = ViewBindings.findChildViewById(rootView, id);
      if (flipCard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.stepBar;
      CustomStepBar stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.tvBtmText;
      TextView tvBtmText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtmText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Only here, once every lookup has succeeded, is the binding object created. The root is
      // cast to LinearLayout, so the layout's outermost element must be one.
      return new ActivityFlashCardDetailBinding((LinearLayout) rootView, binding_cardBack,
          binding_cardFront, flipCard, ivBack, ivNext, ivPre, llTitle, stepBar, tvBtmText,
          tvProgress);
    }
    // The int id is turned into its package:id/name form so the exception names the missing view,
    // for example one ending in id/stepBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
