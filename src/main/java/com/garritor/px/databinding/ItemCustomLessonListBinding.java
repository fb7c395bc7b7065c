/*
 * Gives typed access to the item_custom_lesson_list layout, a LinearLayout root with two parallel
 * groups of twelve views: one named plainly, the other with a 2 suffix. Each group is a
 * ConstraintLayout, a mask FrameLayout, a RoundImageView, a line ImageView, and name and step
 * texts. inflate builds the tree and passes its root to bind, which checks the twelve IDs in order
 * and builds the binding only if all resolve; otherwise it throws naming the first gap. The two
 * groups are separate fields with nothing linking them, so code that updates one group must update
 * the other itself.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;

public final class ItemCustomLessonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout flMask2;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final RoundImageView ivImg2;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStep2;

  /**
   * Private. Arguments arrive in the order bind resolved them, and each is already known non-null.
   */
  private ItemCustomLessonListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull FrameLayout flMask,
      @NonNull FrameLayout flMask2, @NonNull RoundImageView ivImg,
      @NonNull RoundImageView ivImg2, @NonNull ImageView line, @NonNull ImageView line2,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvStep,
      @NonNull TextView tvStep2) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.flMask = flMask;
    this.flMask2 = flMask2;
    this.ivImg = ivImg;
    this.ivImg2 = ivImg2;
    this.line = line;
    this.line2 = line2;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvStep = tvStep;
    this.tvStep2 = tvStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params; pass a parent to the other
    // overload when params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the row root; attaching happens separately
    // below, only when asked.
    View root = inflater.inflate(R.layout.item_custom_lesson_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLessonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the constructor to the throw, so no binding exists with a
    // missing view.
    missingId: {
      // The first lookup. id is overwritten before each later one, so at the throw it holds the ID
      // that failed.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.flMask2;
      FrameLayout flMask2 = ViewBindings.findChildViewById(rootView, id);
      if (flMask2 == null) {
        break missingId;
      }

      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      RoundImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      // Declared as an ImageView, so the view under R.id.line must be an ImageView or a subclass;
      // another class throws ClassCastException on assignment instead of breaking.
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The cast assumes the layout's root is a LinearLayout.
      return new ItemCustomLessonListBinding((LinearLayout) rootView, cl1, cl2, flMask, flMask2,
          ivImg, ivImg2, line, line2, tvName, tvName2, tvStep, tvStep2);
    }
    // Turns the failed ID into its resource name. If cl2 is absent, the message names cl2, even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
