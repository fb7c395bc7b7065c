/*
 * Gives typed access to the twenty-five child views of the activity_register_account layout,
 * rooted in a ConstraintLayout, through final fields. An instance comes only from inflate or bind.
 * inflate creates the tree and delegates to bind, bind resolves every id in a fixed order, and the
 * private constructor stores the results. Any missing id aborts binding with a
 * NullPointerException naming that id, so no instance ever has a null field. The views include a
 * CheckBox, four EditTexts, several linear layouts, many TextViews and one DuoButtonLayout.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

public final class ActivityRegisterAccountBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is exposed through getRoot with the narrower ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.cb_check. Snake_case ids become camelCase field names, so the field and id
     * spellings differ.
     */
    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordAgain;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final LinearLayoutCompat llCheckServiceAgreement;

    @NonNull
    public final LinearLayoutCompat llRegisterAccountOne;

    @NonNull
    public final LinearLayoutCompat llRegisterAccountTwo;

    /**
     * llSelectCountry is a plain LinearLayout, while every other ll field is a LinearLayoutCompat.
     * Code that stores or casts these must keep the two types apart.
     */
    @NonNull
    public final LinearLayout llSelectCountry;

    @NonNull
    public final LinearLayoutCompat llSwitchLanguage;

    @NonNull
    public final LinearLayoutCompat llZoneCode;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvCheckTips;

    @NonNull
    public final TextView tvCountryErr;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNicknameFormatError;

    @NonNull
    public final TextView tvPasswordAgainFormatError;

    @NonNull
    public final TextView tvPasswordFormatError;

    @NonNull
    public final TextView tvPhoneFormatError;

    /**
     * Despite its tv prefix, tvRegister is typed DuoButtonLayout. It is the only view here of that
     * class.
     */
    @NonNull
    public final DuoButtonLayout tvRegister;

    @NonNull
    public final TextView tvRegisterAccountOne;

    @NonNull
    public final TextView tvRegisterAccountTwo;

    @NonNull
    public final TextView tvSelectCountry;

    @NonNull
    public final TextView tvServiceAgreement;

    @NonNull
    public final TextView tvSwitchLanguage;

    /**
     * No parent is passed, so the root has no container LayoutParams until the caller attaches it,
     * for example as an activity's content view.
     */
    @NonNull
    public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent, when given, only supplies
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_register_account, parent, false);
        // Attaching is done here instead. A true flag with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same id checks as a direct bind call.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The twenty-six parameters follow the field order, and bind passes them by position. Adding,
     * removing or reordering a view means changing the field, this list, the assignments and the
     * call in bind together. Many neighbouring parameters share the TextView type, so a swapped
     * pair would still compile and silently bind the wrong views.
     */
    private ActivityRegisterAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbCheck, @NonNull EditText etPassword,
            @NonNull EditText etPasswordAgain, @NonNull EditText etPhone,
            @NonNull EditText etUserName, @NonNull LinearLayoutCompat llCheckServiceAgreement,
            @NonNull LinearLayoutCompat llRegisterAccountOne,
            @NonNull LinearLayoutCompat llRegisterAccountTwo,
            @NonNull LinearLayout llSelectCountry, @NonNull LinearLayoutCompat llSwitchLanguage,
            @NonNull LinearLayoutCompat llZoneCode, @NonNull TextView tvAreaCode,
            @NonNull TextView tvCheckTips, @NonNull TextView tvCountryErr, @NonNull TextView tvLogin,
            @NonNull TextView tvNicknameFormatError,
            @NonNull TextView tvPasswordAgainFormatError, @NonNull TextView tvPasswordFormatError,
            @NonNull TextView tvPhoneFormatError, @NonNull DuoButtonLayout tvRegister,
            @NonNull TextView tvRegisterAccountOne, @NonNull TextView tvRegisterAccountTwo,
            @NonNull TextView tvSelectCountry, @NonNull TextView tvServiceAgreement,
            @NonNull TextView tvSwitchLanguage) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etPhone = etPhone;
        this.etUserName = etUserName;
        this.llCheckServiceAgreement = llCheckServiceAgreement;
        this.llRegisterAccountOne = llRegisterAccountOne;
        this.llRegisterAccountTwo = llRegisterAccountTwo;
        this.llSelectCountry = llSelectCountry;
        this.llSwitchLanguage = llSwitchLanguage;
        this.llZoneCode = llZoneCode;
        this.tvAreaCode = tvAreaCode;
        this.tvCheckTips = tvCheckTips;
        this.tvCountryErr = tvCountryErr;
        this.tvLogin = tvLogin;
        this.tvNicknameFormatError = tvNicknameFormatError;
        this.tvPasswordAgainFormatError = tvPasswordAgainFormatError;
        this.tvPasswordFormatError = tvPasswordFormatError;
        this.tvPhoneFormatError = tvPhoneFormatError;
        this.tvRegister = tvRegister;
        this.tvRegisterAccountOne = tvRegisterAccountOne;
        this.tvRegisterAccountTwo = tvRegisterAccountTwo;
        this.tvSelectCountry = tvSelectCountry;
        this.tvServiceAgreement = tvServiceAgreement;
        this.tvSwitchLanguage = tvSwitchLanguage;
    }

    /**
     * Resolves the twenty-five ids in the order written and returns on the first full pass. It
     * throws at the first id that resolves to null, so later ids are not checked in that case.
     */
    @NonNull
    public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets every failed check skip the return and land on the throw. id is
        // overwritten before each lookup, so after a break it always names the view that was
        // missing.
        missingId: {
            id = R.id.cb_check;
            CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password_again;
            EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordAgain == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_user_name;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.ll_check_service_agreement;
            LinearLayoutCompat llCheckServiceAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llCheckServiceAgreement == null) {
                break missingId;
            }

            id = R.id.ll_register_account_one;
            LinearLayoutCompat llRegisterAccountOne = ViewBindings.findChildViewById(rootView, id);
            if (llRegisterAccountOne == null) {
                break missingId;
            }

            id = R.id.ll_register_account_two;
            LinearLayoutCompat llRegisterAccountTwo = ViewBindings.findChildViewById(rootView, id);
            if (llRegisterAccountTwo == null) {
                break missingId;
            }

            // R.id.llSelectCountry is camelCase, unlike the snake_case ids around it; tvCountryErr
            // and tvSelectCountry follow the same style. The id spelling here must match the
            // layout exactly, whichever style it uses.
            id = R.id.llSelectCountry;
            LinearLayout llSelectCountry = ViewBindings.findChildViewById(rootView, id);
            if (llSelectCountry == null) {
                break missingId;
            }

            id = R.id.ll_switch_language;
            LinearLayoutCompat llSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchLanguage == null) {
                break missingId;
            }

            id = R.id.ll_zone_code;
            LinearLayoutCompat llZoneCode = ViewBindings.findChildViewById(rootView, id);
            if (llZoneCode == null) {
                break missingId;
            }

            id = R.id.tv_area_code;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_check_tips;
            TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckTips == null) {
                break missingId;
            }

            id = R.id.tvCountryErr;
            TextView tvCountryErr = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryErr == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_nickname_format_error;
            TextView tvNicknameFormatError = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameFormatError == null) {
                break missingId;
            }

            id = R.id.tv_password_again_format_error;
            TextView tvPasswordAgainFormatError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordAgainFormatError == null) {
                break missingId;
            }

            id = R.id.tv_password_format_error;
            TextView tvPasswordFormatError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordFormatError == null) {
                break missingId;
            }

            id = R.id.tv_phone_format_error;
            TextView tvPhoneFormatError = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneFormatError == null) {
                break missingId;
            }

            // tv_register is assigned to a DuoButtonLayout variable. If the layout declares
            // another view class under this id, the assignment throws ClassCastException instead
            // of taking the missing-id path.
            id = R.id.tv_register;
            DuoButtonLayout tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_register_account_one;
            TextView tvRegisterAccountOne = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterAccountOne == null) {
                break missingId;
            }

            id = R.id.tv_register_account_two;
            TextView tvRegisterAccountTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterAccountTwo == null) {
                break missingId;
            }

            id = R.id.tvSelectCountry;
            TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountry == null) {
                break missingId;
            }

            id = R.id.tv_service_agreement;
            TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceAgreement == null) {
                break missingId;
            }

            id = R.id.tv_switch_language;
            TextView tvSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchLanguage == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeeded. The root is cast to
            // ConstraintLayout, so binding a view of another class throws ClassCastException.
            return new ActivityRegisterAccountBinding((ConstraintLayout) rootView, cbCheck,
                    etPassword, etPasswordAgain, etPhone, etUserName, llCheckServiceAgreement,
                    llRegisterAccountOne, llRegisterAccountTwo, llSelectCountry, llSwitchLanguage,
                    llZoneCode, tvAreaCode, tvCheckTips, tvCountryErr, tvLogin,
                    tvNicknameFormatError, tvPasswordAgainFormatError, tvPasswordFormatError,
                    tvPhoneFormatError, tvRegister, tvRegisterAccountOne, tvRegisterAccountTwo,
                    tvSelectCountry, tvServiceAgreement, tvSwitchLanguage);
        }
        // Worked example: if the layout lacked tv_switch_language, the twenty-four earlier lookups
        // would pass and id would remain R.id.tv_switch_language. The message would then end with
        // that id's name, in the form package:id/tv_switch_language.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
