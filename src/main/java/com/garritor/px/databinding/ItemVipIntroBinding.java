/*
 * Holds typed references to the views of the item_vip_intro layout: a LinearLayout root, a nested
 * LinearLayout and five TextViews. Both inflate overloads inflate the layout and then hand the
 * root to bind, and callers with an already inflated view can call bind directly. bind looks up
 * each child by id and builds the instance only when all six are found, so a constructed binding
 * never holds a null view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemVipIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVipNameGroup;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvFreeName;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipName1;

  @NonNull
  public final TextView tvVipName2;

  private ItemVipIntroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVipNameGroup, @NonNull TextView tvCourseName,
      @NonNull TextView tvFreeName, @NonNull TextView tvVipName, @NonNull TextView tvVipName1,
      @NonNull TextView tvVipName2) {
    this.rootView = rootView;
    this.llVipNameGroup = llVipNameGroup;
    this.tvCourseName = tvCourseName;
    this.tvFreeName = tvFreeName;
    this.tvVipName = tvVipName;
    this.tvVipName1 = tvVipName1;
    this.tvVipName2 = tvVipName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false makes the addView below the only attach step. Passing
    // attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code while id still holds the id
    // that was not found. For example, if tvFreeName is absent, the message names that id and the
    // three later ids are never checked.
    missingId: {
      id = R.id.llVipNameGroup;
      LinearLayout llVipNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (llVipNameGroup == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvFreeName;
      TextView tvFreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeName == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tvVipName1;
      TextView tvVipName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName1 == null) {
        break missingId;
      }

      id = R.id.tvVipName2;
      TextView tvVipName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemVipIntroBinding((LinearLayout) rootView, llVipNameGroup, tvCourseName,
          tvFreeName, tvVipName, tvVipName1, tvVipName2);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
