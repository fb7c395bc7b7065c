/*
 * Binds the idiom layout, a LinearLayout root with an app bar, toolbar, refresh layout, flip card,
 * flow layout, pager, two image buttons and two included card layouts, to typed non-null fields.
 * The inflate overloads create the tree and call bind. bind resolves ten ids in order; for the two
 * included cards it finds the include's root view and hands it to that layout's own binding class,
 * so the fields hold nested bindings rather than views. Any missing id ends the block and is
 * reported by name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.R;
import com.garritor.px.view.FlipCardLayout;
import com.garritor.px.view.RowFlowLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references to the views of the activity_idiom layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityIdiomBinding implements ViewBinding {
  /**
   * Returned through getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested binding for the included back-card layout; its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final LayoutCardIdiomBackBinding cardBack;

  /**
   * Built the same way as cardBack, from the view found under R.id.cardFront.
   */
  @NonNull
  public final LayoutCardIdiomFrontBinding cardFront;

  @NonNull
  public final FlipCardLayout flipCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RowFlowLayout rowFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIdiomBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutCardIdiomBackBinding cardBack, @NonNull LayoutCardIdiomFrontBinding cardFront,
      @NonNull FlipCardLayout flipCard, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RowFlowLayout rowFlowLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.flipCard = flipCard;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rowFlowLayout = rowFlowLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; bind casts it and
    // searches under it.
    View root = inflater.inflate(R.layout.activity_idiom, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardBack;
      // Looked up as a plain View because only its presence is checked here; its type and contents
      // are handled by the nested bind below.
      View cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view; id
      // stays R.id.cardBack until the next assignment.
      LayoutCardIdiomBackBinding binding_cardBack = LayoutCardIdiomBackBinding.bind(cardBack);

      id = R.id.cardFront;
      View cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }
      // Front card is bound only after the back card, so a missing back card stops the method
      // before R.id.cardFront is searched.
      LayoutCardIdiomFrontBinding binding_cardFront = LayoutCardIdiomFrontBinding.bind(cardFront);

      id = R.id.flipCard;
      // The found view must be a FlipCardLayout, or the implicit cast throws ClassCastException
      // instead of taking the missing-view path.
      FlipCardLayout flipCard = ViewBindings.findChildViewById(rootView, id);
      if (flipCard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rowFlowLayout;
      RowFlowLayout rowFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowFlowLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The tenth and last lookup; if it returns null, the error names R.id.viewPager even though
      // the nine before it succeeded.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested bindings, not the found card views, are passed in, matching the field types.
      return new ActivityIdiomBinding((LinearLayout) rootView, appbar, binding_cardBack,
          binding_cardFront, flipCard, ivBack, ivSearch, refreshLayout, rowFlowLayout, toolbar,
          viewPager);
    }
    // id is the last id assigned before the break, so a missing include is named by its own id,
    // for example R.id.cardFront.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
