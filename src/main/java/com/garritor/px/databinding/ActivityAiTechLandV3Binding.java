/*
 * Binds activity_ai_tech_land_v3: a FrameLayout root with twelve required children, namely nine
 * FrameLayout containers, a LinearLayout, a CardView and the same pause include used by the land
 * layout, bound through ViewAiTechPauseLandBinding. inflate inflates the layout and hands the new
 * root to bind. bind looks each id up in alphabetical order and returns a binding only when all
 * twelve are found; otherwise it throws with the first missing id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityAiTechLandV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as FrameLayout, so whatever these containers hold is reached through the
     * container, not through a field of this binding.
     */
    @NonNull
    public final FrameLayout closeH;

    @NonNull
    public final FrameLayout explainText1H;

    @NonNull
    public final FrameLayout explainText2H;

    @NonNull
    public final FrameLayout flStatusH;

    @NonNull
    public final LinearLayout layoutContentH;

    /**
     * A nested binding rather than a view: bind wraps the found include with
     * ViewAiTechPauseLandBinding.bind before storing it.
     */
    @NonNull
    public final ViewAiTechPauseLandBinding layoutPauseLand;

    @NonNull
    public final FrameLayout leadTextH;

    /**
     * Typed as CardView, so bind's generic lookup infers that type; a view with this id of another
     * type would fail with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CardView mediaH;

    @NonNull
    public final FrameLayout modeH;

    @NonNull
    public final FrameLayout nextH;

    @NonNull
    public final FrameLayout pauseH;

    @NonNull
    public final FrameLayout titleH;

    /**
     * Private; only bind builds instances, after every lookup has succeeded.
     */
    private ActivityAiTechLandV3Binding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout closeH, @NonNull FrameLayout explainText1H,
            @NonNull FrameLayout explainText2H, @NonNull FrameLayout flStatusH,
            @NonNull LinearLayout layoutContentH, @NonNull ViewAiTechPauseLandBinding layoutPauseLand,
            @NonNull FrameLayout leadTextH, @NonNull CardView mediaH, @NonNull FrameLayout modeH,
            @NonNull FrameLayout nextH, @NonNull FrameLayout pauseH, @NonNull FrameLayout titleH) {
        this.rootView = rootView;
        this.closeH = closeH;
        this.explainText1H = explainText1H;
        this.explainText2H = explainText2H;
        this.flStatusH = flStatusH;
        this.layoutContentH = layoutContentH;
        this.layoutPauseLand = layoutPauseLand;
        this.leadTextH = leadTextH;
        this.mediaH = mediaH;
        this.modeH = modeH;
        this.nextH = nextH;
        this.pauseH = pauseH;
        this.titleH = titleH;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The FrameLayout bind was given, unchanged.
        return rootView;
    }

    @NonNull
    public static ActivityAiTechLandV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTechLandV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root. The parent only provides
        // layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_ai_tech_land_v3, parent, false);
        // A true flag with a null parent fails on this addView call, so callers pass a parent
        // whenever they ask for attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiTechLandV3Binding bind(@NonNull View rootView) {
        // id records the lookup in progress so the code after the block can name the one that
        // failed.
        int id;
        // Each failed check breaks to the throw; falling off the end of the checks reaches the
        // return with every local non-null.
        missingId: {
            id = R.id.closeH;
            FrameLayout closeH = ViewBindings.findChildViewById(rootView, id);
            if (closeH == null) {
                break missingId;
            }

            id = R.id.explainText1H;
            FrameLayout explainText1H = ViewBindings.findChildViewById(rootView, id);
            if (explainText1H == null) {
                break missingId;
            }

            id = R.id.explainText2H;
            FrameLayout explainText2H = ViewBindings.findChildViewById(rootView, id);
            if (explainText2H == null) {
                break missingId;
            }

            id = R.id.flStatusH;
            FrameLayout flStatusH = ViewBindings.findChildViewById(rootView, id);
            if (flStatusH == null) {
                break missingId;
            }

            id = R.id.layoutContentH;
            LinearLayout layoutContentH = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentH == null) {
                break missingId;
            }

            // The include's own root must exist before its inner views are bound on the next step.
            id = R.id.layoutPauseLand;
            View layoutPauseLand = ViewBindings.findChildViewById(rootView, id);
            if (layoutPauseLand == null) {
                break missingId;
            }
            // The nested bind runs here, between layoutContentH and leadTextH. A problem inside
            // the pause include is therefore reported before any later id, such as mediaH, is
            // checked.
            ViewAiTechPauseLandBinding binding_layoutPauseLand = ViewAiTechPauseLandBinding.bind(layoutPauseLand);

            id = R.id.leadTextH;
            FrameLayout leadTextH = ViewBindings.findChildViewById(rootView, id);
            if (leadTextH == null) {
                break missingId;
            }

            id = R.id.mediaH;
            CardView mediaH = ViewBindings.findChildViewById(rootView, id);
            if (mediaH == null) {
                break missingId;
            }

            id = R.id.modeH;
            FrameLayout modeH = ViewBindings.findChildViewById(rootView, id);
            if (modeH == null) {
                break missingId;
            }

            id = R.id.nextH;
            FrameLayout nextH = ViewBindings.findChildViewById(rootView, id);
            if (nextH == null) {
                break missingId;
            }

            id = R.id.pauseH;
            FrameLayout pauseH = ViewBindings.findChildViewById(rootView, id);
            if (pauseH == null) {
                break missingId;
            }

            id = R.id.titleH;
            FrameLayout titleH = ViewBindings.findChildViewById(rootView, id);
            if (titleH == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only at this point, after all twelve lookups have
            // passed.
            return new ActivityAiTechLandV3Binding((FrameLayout) rootView, closeH, explainText1H,
                    explainText2H, flStatusH, layoutContentH, binding_layoutPauseLand, leadTextH,
                    mediaH, modeH, nextH, pauseH, titleH);
        }
        // For example, if only titleH is absent, every earlier check passes, id ends as
        // R.id.titleH, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
