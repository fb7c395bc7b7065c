/*
 * Holds typed references to the views of the activity_pinyin_elements layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which resolves
 * every required child id and builds the holder through the private constructor. All fields are
 * final and set once, so a holder always reflects the tree it was bound to. When any required
 * child is absent, bind throws instead of returning a partly filled object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityPinyinElementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBoard;

  /**
   * Unlike the other fields, this one is not looked up by id: bind sets it to the root view
   * itself, so rootContainer and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBoardText;

  private ActivityPinyinElementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivBack, @NonNull ImageView ivBoard,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvPinyin,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvBoardText) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivBack = ivBack;
    this.ivBoard = ivBoard;
    this.rootContainer = rootContainer;
    this.rvPinyin = rvPinyin;
    this.toolbar = toolbar;
    this.tvBoardText = tvBoardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinyinElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinyinElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from the
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_pinyin_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinyinElementsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the lookup result. Breaking out of this labeled block
    // therefore leaves id at the first view that was not found. For example, if guidelineLeft
    // exists but guidelineRight does not, the throw below reports guidelineRight.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBoard;
      ImageView ivBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBoard == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBoardText;
      TextView tvBoardText = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardText == null) {
        break missingId;
      }

      return new ActivityPinyinElementsBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, ivBack, ivBoard, rootContainer, rvPinyin, toolbar, tvBoardText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
