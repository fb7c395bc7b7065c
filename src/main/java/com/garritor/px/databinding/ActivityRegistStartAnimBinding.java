/*
 * Gives typed access to the six child views of the activity_regist_start_anim layout, whose root
 * is a FrameLayout. Both inflate methods create the tree and pass its root to bind. bind resolves
 * each id in turn and builds the instance through the private constructor, or throws naming the
 * first id it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.utils.BlinkingCursorView;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.StrokeTextView;

public final class ActivityRegistStartAnimBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BlinkingCursorView cursorView;

    /**
     * gridFlow is typed NoTouchRecyclerView, and tvHello and tvText2 are typed StrokeTextView. If
     * the layout declares a different view class under one of these ids, the assignment in bind
     * fails with ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final NoTouchRecyclerView gridFlow;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final LinearLayout layoutText;

    @NonNull
    public final StrokeTextView tvHello;

    @NonNull
    public final StrokeTextView tvText2;

    @NonNull
    public static ActivityRegistStartAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no container LayoutParams until the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistStartAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root still gets LayoutParams from parent when one is
        // supplied. Setting attachToParent to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_regist_start_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, and only once all six views are found.
     */
    private ActivityRegistStartAnimBinding(@NonNull FrameLayout rootView,
            @NonNull BlinkingCursorView cursorView, @NonNull NoTouchRecyclerView gridFlow,
            @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutText,
            @NonNull StrokeTextView tvHello, @NonNull StrokeTextView tvText2) {
        this.rootView = rootView;
        this.cursorView = cursorView;
        this.gridFlow = gridFlow;
        this.ivAvatar = ivAvatar;
        this.layoutText = layoutText;
        this.tvHello = tvHello;
        this.tvText2 = tvText2;
    }

    @NonNull
    public static ActivityRegistStartAnimBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The same labelled-block pattern is used here. id always holds the id currently being
        // looked up, so after a break it identifies the missing view.
        missingId: {
            id = R.id.cursorView;
            BlinkingCursorView cursorView = ViewBindings.findChildViewById(rootView, id);
            if (cursorView == null) {
                break missingId;
            }

            id = R.id.gridFlow;
            NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
            if (gridFlow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutText;
            LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
            if (layoutText == null) {
                break missingId;
            }

            id = R.id.tvHello;
            StrokeTextView tvHello = ViewBindings.findChildViewById(rootView, id);
            if (tvHello == null) {
                break missingId;
            }

            id = R.id.tvText2;
            StrokeTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            // The cast assumes the bound view is a FrameLayout, as it is when it comes from
            // inflate. Binding some other root throws ClassCastException.
            return new ActivityRegistStartAnimBinding((FrameLayout) rootView, cursorView, gridFlow,
                    ivAvatar, layoutText, tvHello, tvText2);
        }
        // For example, if layoutText is missing, cursorView, gridFlow and ivAvatar are found
        // first. The break then leaves id at R.id.layoutText, and the message names it as
        // package:id/layoutText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
