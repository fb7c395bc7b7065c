/*
 * Binds the activity_vip_info_2 layout: a ConstraintLayout root with a LinearLayout container and
 * three CardViews, each paired with its own LinearLayout content view. inflate creates the view
 * tree and passes it to bind. bind finds the seven child views by ID in a fixed order and throws
 * on the first one missing. The root is exposed twice, privately through getRoot and publicly as
 * the root field, and both hold the same object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityVipInfo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final LinearLayout card1Content;

  @NonNull
  public final CardView card2;

  @NonNull
  public final LinearLayout card2Content;

  @NonNull
  public final CardView card3;

  @NonNull
  public final LinearLayout card3Content;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Same instance as rootView; bind casts the argument for this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityVipInfo2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView card1,
      @NonNull LinearLayout card1Content, @NonNull CardView card2,
      @NonNull LinearLayout card2Content, @NonNull CardView card3,
      @NonNull LinearLayout card3Content, @NonNull LinearLayout cardContainer,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card1Content = card1Content;
    this.card2 = card2;
    this.card2Content = card2Content;
    this.card3 = card3;
    this.card3Content = card3Content;
    this.cardContainer = cardContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipInfo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break carries that
    // view's ID out of the block. With card1 through card2Content present but card3 absent, the
    // message names card3 and the last three lookups never run.
    missingId: {
      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card1Content;
      LinearLayout card1Content = ViewBindings.findChildViewById(rootView, id);
      if (card1Content == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card2Content;
      LinearLayout card2Content = ViewBindings.findChildViewById(rootView, id);
      if (card2Content == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card3Content;
      LinearLayout card3Content = ViewBindings.findChildViewById(rootView, id);
      if (card3Content == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // No lookup is done here because root is the view passed in. A non-ConstraintLayout argument
      // throws ClassCastException at this cast, before the constructor runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityVipInfo2Binding((ConstraintLayout) rootView, card1, card1Content, card2,
          card2Content, card3, card3Content, cardContainer, root);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
