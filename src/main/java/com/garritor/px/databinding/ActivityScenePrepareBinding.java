/*
 * Gives typed access to the activity_scene_prepare layout: a ConstraintLayout root with a back
 * image, a top-cropped image, a content column, a sliding tab strip, a speak label and a
 * ViewPager. inflate builds the layout and passes its root to bind. bind finds all six children by
 * id before calling the private constructor. The first child that cannot be found aborts binding
 * with a NullPointerException naming its resource.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garritor.px.R;
import com.garritor.px.view.TopCropImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityScenePrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TopCropImageView ivTopImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ShapeTextView tvClickSpeak;

  @NonNull
  public final ViewPager viewPager;

  private ActivityScenePrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TopCropImageView ivTopImage, @NonNull LinearLayout llContent,
      @NonNull SlidingTabLayout tabLayout, @NonNull ShapeTextView tvClickSpeak,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopImage = ivTopImage;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvClickSpeak = tvClickSpeak;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScenePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout attributes are not converted into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind receives the inflated root; the inflater would
    // return the parent if it attached. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_scene_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScenePrepareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The six ids are checked in alphabetical order, so the reported id is the earliest missing
    // one. For example, if tabLayout and viewPager are both absent, the error names tabLayout.
    missingId: {
      id = R.id.ivBack;
      // Matches are sought only among rootView's descendants, and the result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException here.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      TopCropImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvClickSpeak;
      ShapeTextView tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the layout's root element is not a ConstraintLayout, this cast throws
      // ClassCastException even though every child was found.
      return new ActivityScenePrepareBinding((ConstraintLayout) rootView, ivBack, ivTopImage,
          llContent, tabLayout, tvClickSpeak, viewPager);
    }
    // Reached only via a break; getResourceName resolves the last id tried into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
