/*
 * Gives typed access to the views of the activity_all_sign_in layout, among them a HeatMapView, a
 * RecyclerView and scroll containers. The inflate overloads create the tree and pass its root to
 * bind, which looks up each required child by id in a fixed order and builds the binding through
 * the private constructor. bind either returns with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.HeatMapView;

public final class ActivityAllSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final CardView dateLayout;

  @NonNull
  public final HeatMapView heatMapView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Bound to the view with id layout, not to an id named layout_2.
   */
  @NonNull
  public final ScrollView layout_2;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTip;

  /**
   * Called only from bind once all lookups have succeeded, and stores each argument unchanged.
   */
  private ActivityAllSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contentLayout, @NonNull CardView dateLayout,
      @NonNull HeatMapView heatMapView, @NonNull ImageView ivIcon, @NonNull ScrollView layout_2,
      @NonNull RecyclerView rvList, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvBack, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.heatMapView = heatMapView;
    this.ivIcon = ivIcon;
    this.layout_2 = layout_2;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so it returns the layout root that bind needs rather than parent;
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_all_sign_in, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw NullPointerException. Since
      // addView runs before bind, the view remains in parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, which the return casts. Each found child
   * is also cast to its local's type, so a wrong class throws ClassCastException.
   */
  @NonNull
  public static ActivityAllSignInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block ends in a return, so the lines after it run only after a break.
    missingId: {
      id = R.id.contentLayout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      CardView dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.heatMapView;
      HeatMapView heatMapView = ViewBindings.findChildViewById(rootView, id);
      if (heatMapView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The id here is layout, while the field is layout_2 and the local is layout2; renaming any
      // of them must keep this mapping.
      id = R.id.layout;
      ScrollView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when no check broke out, so every argument is non-null.
      return new ActivityAllSignInBinding((ConstraintLayout) rootView, contentLayout, dateLayout,
          heatMapView, ivIcon, layout2, rvList, scrollView, tvBack, tvDay, tvMonth, tvTip);
    }
    // Only the earliest missing id in lookup order is named, e.g.
    // "com.garritor.px:id/contentLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
