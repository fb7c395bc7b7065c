/*
 * Binds the item_survey_left layout, whose root is a LinearLayoutCompat. inflate builds the tree,
 * and bind collects four children by ID in this order: llBody, rvChild, tvConfirm, tvDetail. The
 * root itself also fills the llAiRegards field, so that field and getRoot refer to the same view.
 * Any missing child ends bind with an exception naming the first absent ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemSurveyLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat llAiRegards;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvDetail;

  private ItemSurveyLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAiRegards, @NonNull LinearLayout llBody,
      @NonNull RecyclerView rvChild, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.llAiRegards = llAiRegards;
    this.llBody = llBody;
    this.rvChild = rvChild;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_survey_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // No lookup and no null check: the root is reused for llAiRegards, so it can never be the
      // view reported missing. The cast throws ClassCastException if the root is another type.
      LinearLayoutCompat llAiRegards = (LinearLayoutCompat) rootView;

      // This is the first real lookup, so the earliest ID this method can report missing is
      // llBody.
      id = R.id.llBody;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // rootView is cast again here, which yields the same object as llAiRegards.
      return new ItemSurveyLeftBinding((LinearLayoutCompat) rootView, llAiRegards, llBody, rvChild,
          tvConfirm, tvDetail);
    }
    // For example, with llBody and rvChild present but tvConfirm absent, id still holds
    // R.id.tvConfirm and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
