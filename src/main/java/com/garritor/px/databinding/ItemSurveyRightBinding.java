/*
 * Binds the item_survey_right layout: inflate turns the layout resource into a view tree and hands
 * its root to bind, which looks up three child views by id and wraps them with the root in a
 * holder of final references. Callers either inflate a fresh tree or call bind on a view they
 * already hold, such as a recycled list row. Both paths end in the same lookups, so a layout
 * missing any of the ids fails the same way.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ItemSurveyRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llMyConversation;

  @NonNull
  public final TextView tvDetail;

  private ItemSurveyRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivAvatar, @NonNull LinearLayoutCompat llMyConversation,
      @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llMyConversation = llMyConversation;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the caller's flag; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_survey_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so with both ivAvatar and tvDetail absent the error names
    // ivAvatar; the cast below throws ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.ivAvatar;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_my_conversation;
      LinearLayoutCompat llMyConversation = ViewBindings.findChildViewById(rootView, id);
      if (llMyConversation == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      return new ItemSurveyRightBinding((ConstraintLayout) rootView, ivAvatar, llMyConversation,
          tvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
