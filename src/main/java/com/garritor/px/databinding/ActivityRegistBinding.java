/*
 * Gives typed access to the fourteen child views of the activity_regist layout through final
 * fields, so callers skip repeated id lookups. A caller either inflates the layout with one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every id in a fixed order and hands the views to the private constructor. The instance
 * only holds references into that one view tree. If any expected id is absent, bind throws instead
 * of returning a partly filled object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ActivityRegistBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and reached through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordAgain;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPasswordAgainGone;

    @NonNull
    public final ImageView ivPasswordGone;

    @NonNull
    public final ImageView ivSelectZoneCode;

    @NonNull
    public final ShapeLinearLayout llPassword;

    @NonNull
    public final ShapeLinearLayout llPasswordAgain;

    @NonNull
    public final ShapeLinearLayout llPhone;

    @NonNull
    public final LinearLayoutCompat llZoneCode;

    @NonNull
    public final TextView tvAreaCode;

    /**
     * Despite its tv prefix, tvNext is typed DuoButtonLayout. Only that class's API applies to it.
     */
    @NonNull
    public final DuoButtonLayout tvNext;

    @NonNull
    public final TextView tvTitle;

    /**
     * Passes no parent, so the root gets no LayoutParams from a container. The caller is left to
     * place getRoot() itself.
     */
    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater, so parent is used only to build the root's
     * LayoutParams. Attaching happens separately below, which is why the returned root is the
     * layout's own root and not the parent.
     */
    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_regist, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so a layout that lacks an id fails here exactly as
        // a direct bind call would.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Called only from bind after every lookup returned non-null, so no field is ever null. The
     * parameter order must match the argument list in bind, because the arguments are matched by
     * position.
     */
    private ActivityRegistBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
            @NonNull EditText etPasswordAgain, @NonNull EditText etPhone, @NonNull ImageView ivBack,
            @NonNull ImageView ivPasswordAgainGone, @NonNull ImageView ivPasswordGone,
            @NonNull ImageView ivSelectZoneCode, @NonNull ShapeLinearLayout llPassword,
            @NonNull ShapeLinearLayout llPasswordAgain, @NonNull ShapeLinearLayout llPhone,
            @NonNull LinearLayoutCompat llZoneCode, @NonNull TextView tvAreaCode,
            @NonNull DuoButtonLayout tvNext, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivPasswordAgainGone = ivPasswordAgainGone;
        this.ivPasswordGone = ivPasswordGone;
        this.ivSelectZoneCode = ivSelectZoneCode;
        this.llPassword = llPassword;
        this.llPasswordAgain = llPasswordAgain;
        this.llPhone = llPhone;
        this.llZoneCode = llZoneCode;
        this.tvAreaCode = tvAreaCode;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    /**
     * Looks up each id in the order written and stops at the first miss. On success it casts
     * rootView to ConstraintLayout, so a root of another class raises ClassCastException.
     */
    @NonNull
    public static ActivityRegistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets any failed check jump straight past the return to the throw
        // below. The variable id still holds the lookup that failed, so one throw statement covers
        // all fourteen views.
        missingId: {
            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPasswordAgain;
            EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordAgain == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPasswordAgainGone;
            ImageView ivPasswordAgainGone = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordAgainGone == null) {
                break missingId;
            }

            id = R.id.ivPasswordGone;
            ImageView ivPasswordGone = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordGone == null) {
                break missingId;
            }

            id = R.id.ivSelectZoneCode;
            ImageView ivSelectZoneCode = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectZoneCode == null) {
                break missingId;
            }

            id = R.id.llPassword;
            ShapeLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.llPasswordAgain;
            ShapeLinearLayout llPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (llPasswordAgain == null) {
                break missingId;
            }

            // Id spellings are mixed: ll_phone binds to llPhone and tv_title to tvTitle, while the
            // rest match their field names exactly. Renaming an id in the layout means changing
            // the matching line here too.
            id = R.id.ll_phone;
            ShapeLinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.llZoneCode;
            LinearLayoutCompat llZoneCode = ViewBindings.findChildViewById(rootView, id);
            if (llZoneCode == null) {
                break missingId;
            }

            id = R.id.tvAreaCode;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tvNext;
            DuoButtonLayout tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded.
            return new ActivityRegistBinding((ConstraintLayout) rootView, etPassword,
                    etPasswordAgain, etPhone, ivBack, ivPasswordAgainGone, ivPasswordGone,
                    ivSelectZoneCode, llPassword, llPasswordAgain, llPhone, llZoneCode, tvAreaCode,
                    tvNext, tvTitle);
        }
        // Worked example: if only tv_title is absent, the first thirteen checks pass and id is
        // left as R.id.tv_title. The message then ends with its full resource name, of the form
        // package:id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
