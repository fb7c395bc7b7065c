/*
 * Holds typed references to the views of the activity_ai_tech_options layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate method loads the layout and
 * hands its root to bind. Bind finds 23 descendant views by ID in a fixed order and passes them,
 * with the root, to the private constructor. Because bind is the only path to that constructor, an
 * instance exists only when every view was found, which is why every field can be final and
 * non-null. A missing view stops construction with an exception that names it.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * activity_ai_tech_options 布局绑定类。
 */
public final class ActivityAiTechOptionsBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed through getRoot; bind casts the passed view
     * to LinearLayout, so a layout whose root is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor from bind's lookup and
     * never refreshed, so it always refers to the view inside this particular inflated tree.
     */
    @NonNull
    public final ConstraintLayout clChoiceMode;

    @NonNull
    public final ConstraintLayout clSpeekMode;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChoiceImg;

    @NonNull
    public final ImageView ivSpeekImg;

    @NonNull
    public final LinearLayout llHasStudy;

    /**
     * Declared as ShapeLinearLayout, so the view with this ID must be that class or a subclass in
     * the layout, not a plain LinearLayout.
     */
    @NonNull
    public final ShapeLinearLayout llIntro;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvChoice1;

    @NonNull
    public final TextView tvChoice2;

    @NonNull
    public final TextView tvChooseTitle;

    @NonNull
    public final ShapeTextView tvContinueStudy;

    @NonNull
    public final TextView tvLessonModeText1;

    @NonNull
    public final TextView tvLessonModeText2;

    @NonNull
    public final TextView tvLessonName;

    @NonNull
    public final TextView tvProgressText;

    @NonNull
    public final ShapeTextView tvReStudy;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final ShapeTextView tvSelectLanguage;

    @NonNull
    public final TextView tvSpeek1;

    @NonNull
    public final TextView tvSpeek2;

    @NonNull
    public final ShapeTextView tvStartStudy;

    /**
     * Passes no parent, so LayoutInflater has no container to build layout params for the root,
     * and the result is left detached for the caller to place, for example with setContentView.
     */
    @NonNull
    public static ActivityAiTechOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is passed to the inflater only so the root's layout attributes
     * become params for that parent type; attaching is handled separately below.
     */
    @NonNull
    public static ActivityAiTechOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false keeps the inflater from attaching, so root stays the inflated layout's own top
        // view; with true, inflate would return parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_ai_tech_options, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so the views found are the same objects now shown inside
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so only bind can build an instance, after it has checked each argument for null.
     * The argument order must match the call in bind exactly, because many parameters share a type
     * and a swap would still compile.
     */
    private ActivityAiTechOptionsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChoiceMode,
            @NonNull ConstraintLayout clSpeekMode, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivChoiceImg, @NonNull ImageView ivSpeekImg, @NonNull LinearLayout llHasStudy,
            @NonNull ShapeLinearLayout llIntro, @NonNull ProgressBar progressBar, @NonNull TextView tvChoice1,
            @NonNull TextView tvChoice2, @NonNull TextView tvChooseTitle, @NonNull ShapeTextView tvContinueStudy,
            @NonNull TextView tvLessonModeText1, @NonNull TextView tvLessonModeText2,
            @NonNull TextView tvLessonName, @NonNull TextView tvProgressText,
            @NonNull ShapeTextView tvReStudy, @NonNull TextView tvReport,
            @NonNull ShapeTextView tvSelectLanguage, @NonNull TextView tvSpeek1, @NonNull TextView tvSpeek2,
            @NonNull ShapeTextView tvStartStudy) {
        this.rootView = rootView;
        this.clChoiceMode = clChoiceMode;
        this.clSpeekMode = clSpeekMode;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivChoiceImg = ivChoiceImg;
        this.ivSpeekImg = ivSpeekImg;
        this.llHasStudy = llHasStudy;
        this.llIntro = llIntro;
        this.progressBar = progressBar;
        this.tvChoice1 = tvChoice1;
        this.tvChoice2 = tvChoice2;
        this.tvChooseTitle = tvChooseTitle;
        this.tvContinueStudy = tvContinueStudy;
        this.tvLessonModeText1 = tvLessonModeText1;
        this.tvLessonModeText2 = tvLessonModeText2;
        this.tvLessonName = tvLessonName;
        this.tvProgressText = tvProgressText;
        this.tvReStudy = tvReStudy;
        this.tvReport = tvReport;
        this.tvSelectLanguage = tvSelectLanguage;
        this.tvSpeek1 = tvSpeek1;
        this.tvSpeek2 = tvSpeek2;
        this.tvStartStudy = tvStartStudy;
    }

    /**
     * Looks up each required view below rootView in field order, assigning its ID to id before
     * each search. findChildViewById is generic, so each result is cast to the declared local type
     * on assignment. A view whose class in the layout differs therefore throws ClassCastException
     * instead of reaching the missing-view error.
     */
    @NonNull
    public static ActivityAiTechOptionsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID for the error below.
        int id;
        missingId: {
            id = R.id.clChoiceMode;
            ConstraintLayout clChoiceMode = ViewBindings.findChildViewById(rootView, id);
            if (clChoiceMode == null) {
                break missingId;
            }

            id = R.id.clSpeekMode;
            ConstraintLayout clSpeekMode = ViewBindings.findChildViewById(rootView, id);
            if (clSpeekMode == null) {
                break missingId;
            }

            // For example, if clChoiceMode and clSpeekMode are present but ivAvatar is not, this
            // check breaks out with id equal to R.id.ivAvatar, and none of the later views are
            // searched.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivChoiceImg;
            ImageView ivChoiceImg = ViewBindings.findChildViewById(rootView, id);
            if (ivChoiceImg == null) {
                break missingId;
            }

            id = R.id.ivSpeekImg;
            ImageView ivSpeekImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeekImg == null) {
                break missingId;
            }

            id = R.id.llHasStudy;
            LinearLayout llHasStudy = ViewBindings.findChildViewById(rootView, id);
            if (llHasStudy == null) {
                break missingId;
            }

            id = R.id.llIntro;
            ShapeLinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
            if (llIntro == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvChoice1;
            TextView tvChoice1 = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice1 == null) {
                break missingId;
            }

            id = R.id.tvChoice2;
            TextView tvChoice2 = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice2 == null) {
                break missingId;
            }

            id = R.id.tvChooseTitle;
            TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseTitle == null) {
                break missingId;
            }

            id = R.id.tvContinueStudy;
            ShapeTextView tvContinueStudy = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueStudy == null) {
                break missingId;
            }

            id = R.id.tvLessonModeText1;
            TextView tvLessonModeText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLessonModeText1 == null) {
                break missingId;
            }

            id = R.id.tvLessonModeText2;
            TextView tvLessonModeText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLessonModeText2 == null) {
                break missingId;
            }

            id = R.id.tvLessonName;
            TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
            if (tvLessonName == null) {
                break missingId;
            }

            id = R.id.tvProgressText;
            TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressText == null) {
                break missingId;
            }

            id = R.id.tvReStudy;
            ShapeTextView tvReStudy = ViewBindings.findChildViewById(rootView, id);
            if (tvReStudy == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvSelectLanguage;
            ShapeTextView tvSelectLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLanguage == null) {
                break missingId;
            }

            id = R.id.tvSpeek1;
            TextView tvSpeek1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeek1 == null) {
                break missingId;
            }

            id = R.id.tvSpeek2;
            TextView tvSpeek2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeek2 == null) {
                break missingId;
            }

            id = R.id.tvStartStudy;
            ShapeTextView tvStartStudy = ViewBindings.findChildViewById(rootView, id);
            if (tvStartStudy == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded; the cast assumes rootView itself is a
            // LinearLayout.
            return new ActivityAiTechOptionsBinding((LinearLayout) rootView, clChoiceMode, clSpeekMode, ivAvatar,
                    ivBack, ivChoiceImg, ivSpeekImg, llHasStudy, llIntro, progressBar, tvChoice1, tvChoice2,
                    tvChooseTitle, tvContinueStudy, tvLessonModeText1, tvLessonModeText2, tvLessonName,
                    tvProgressText, tvReStudy, tvReport, tvSelectLanguage, tvSpeek1, tvSpeek2, tvStartStudy);
        }
        // Turns the numeric ID into its full resource name, such as "com.garritor.px:id/ivBack", so
        // the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so
        // callers of bind or inflate see that type at binding time rather than a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
