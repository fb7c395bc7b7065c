/*
 * Holds typed references to the views of the activity_idiom_detail layout, so callers do not have
 * to look up ids again. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the root to bind, or by calling bind on a tree that is already inflated. bind
 * resolves every required view by id and wraps the two card includes in their own binding objects.
 * Only then does it run the private constructor, so a returned instance has every public field
 * set. getRoot returns the LinearLayout at the top of the tree.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.FlipCardLayout;
import com.garritor.px.view.NoTouchRecyclerView;

public final class ActivityIdiomDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object for the included back-card layout rather than the raw view, so
   * callers reach that subtree through the nested binding's own fields.
   */
  @NonNull
  public final LayoutCardIdiomBackBinding cardBack;

  @NonNull
  public final LayoutCardIdiomFrontBinding cardFront;

  @NonNull
  public final FlipCardLayout flipCard;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvBtmText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvWordTl;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * found its view. The arguments are stored exactly as passed.
   */
  private ActivityIdiomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCardIdiomBackBinding cardBack,
      @NonNull LayoutCardIdiomFrontBinding cardFront, @NonNull FlipCardLayout flipCard,
      @NonNull NoTouchRecyclerView gridFlow, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull ScrollView scrollView,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull TextView tvBtmText,
      @NonNull TextView tvDesc, @NonNull TextView tvToolbarTitle, @NonNull TextView tvWordTl) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.flipCard = flipCard;
    this.gridFlow = gridFlow;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBtmText = tvBtmText;
    this.tvDesc = tvDesc;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvWordTl = tvWordTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by the addView below when requested, so the view is added to the
    // parent once.
    View root = inflater.inflate(R.layout.activity_idiom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both ivNext and tvDesc are absent, the error names ivNext
      // because it is tried first.
      id = R.id.cardBack;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the id is absent.
      View cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }
      // The found view is passed to LayoutCardIdiomBackBinding.bind, so the cardBack field exposes
      // that binding and not the view.
      LayoutCardIdiomBackBinding binding_cardBack = LayoutCardIdiomBackBinding.bind(cardBack);

      id = R.id.cardFront;
      View cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }
      LayoutCardIdiomFrontBinding binding_cardFront = LayoutCardIdiomFrontBinding.bind(cardFront);

      id = R.id.flipCard;
      FlipCardLayout flipCard = ViewBindings.findChildViewById(rootView, id);
      if (flipCard == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBtmText;
      TextView tvBtmText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtmText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvWordTl;
      TextView tvWordTl = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTl == null) {
        break missingId;
      }

      return new ActivityIdiomDetailBinding((LinearLayout) rootView, binding_cardBack,
          binding_cardFront, flipCard, gridFlow, ivBack, ivNext, ivPre, scrollView, toolbar,
          tvBtmText, tvDesc, tvToolbarTitle, tvWordTl);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with this exception instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
