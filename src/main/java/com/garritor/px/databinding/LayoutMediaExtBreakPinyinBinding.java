/*
 * Binds a ConstraintLayout-rooted layout with nine child views: three shape containers, three
 * TextViews and three SpeakRightBlackView instances. inflate loads the layout and hands the root
 * to bind. bind resolves the nine ids in declaration order and stops at the first absent one. The
 * private constructor then stores each reference, so callers read the fields directly instead of
 * calling findViewById.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

public final class LayoutMediaExtBreakPinyinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flYin1;

  @NonNull
  public final ShapeFrameLayout flYin2;

  /**
   * Unlike flYin1 and flYin2 this is a ShapeConstraintLayout, so changing its tag in the layout
   * requires changing this type and its lookup below together.
   */
  @NonNull
  public final ShapeConstraintLayout flYin3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvToneDesc;

  @NonNull
  public final SpeakRightBlackView yin1SpeakView;

  @NonNull
  public final SpeakRightBlackView yin2SpeakView;

  @NonNull
  public final SpeakRightBlackView yin3SpeakView;

  /**
   * Arguments arrive in the order bind resolves them; nothing is checked here because bind has
   * already rejected any missing view.
   */
  private LayoutMediaExtBreakPinyinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flYin1, @NonNull ShapeFrameLayout flYin2,
      @NonNull ShapeConstraintLayout flYin3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvToneDesc, @NonNull SpeakRightBlackView yin1SpeakView,
      @NonNull SpeakRightBlackView yin2SpeakView, @NonNull SpeakRightBlackView yin3SpeakView) {
    this.rootView = rootView;
    this.flYin1 = flYin1;
    this.flYin2 = flYin2;
    this.flYin3 = flYin3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvToneDesc = tvToneDesc;
    this.yin1SpeakView = yin1SpeakView;
    this.yin2SpeakView = yin2SpeakView;
    this.yin3SpeakView = yin3SpeakView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaExtBreakPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaExtBreakPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached yet; attachment happens below only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_media_ext_break_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaExtBreakPinyinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flYin1;
      ShapeFrameLayout flYin1 = ViewBindings.findChildViewById(rootView, id);
      if (flYin1 == null) {
        break missingId;
      }

      id = R.id.flYin2;
      ShapeFrameLayout flYin2 = ViewBindings.findChildViewById(rootView, id);
      if (flYin2 == null) {
        break missingId;
      }

      id = R.id.flYin3;
      // The lookup is typed by its variable: a view with this id but a different class fails with
      // ClassCastException, not the missing-view exception.
      ShapeConstraintLayout flYin3 = ViewBindings.findChildViewById(rootView, id);
      if (flYin3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvToneDesc;
      TextView tvToneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToneDesc == null) {
        break missingId;
      }

      id = R.id.yin1SpeakView;
      // The SpeakRightBlackView lookups run last, so if tvToneDesc and yin1SpeakView are both
      // absent, the error names tvToneDesc.
      SpeakRightBlackView yin1SpeakView = ViewBindings.findChildViewById(rootView, id);
      if (yin1SpeakView == null) {
        break missingId;
      }

      id = R.id.yin2SpeakView;
      SpeakRightBlackView yin2SpeakView = ViewBindings.findChildViewById(rootView, id);
      if (yin2SpeakView == null) {
        break missingId;
      }

      id = R.id.yin3SpeakView;
      SpeakRightBlackView yin3SpeakView = ViewBindings.findChildViewById(rootView, id);
      if (yin3SpeakView == null) {
        break missingId;
      }

      // The root is cast only after every child resolves, so a root that is not a ConstraintLayout
      // shows up as ClassCastException, and only when no child is missing.
      return new LayoutMediaExtBreakPinyinBinding((ConstraintLayout) rootView, flYin1, flYin2,
          flYin3, tv1, tv2, tvToneDesc, yin1SpeakView, yin2SpeakView, yin3SpeakView);
    }
    // Turns the numeric id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
