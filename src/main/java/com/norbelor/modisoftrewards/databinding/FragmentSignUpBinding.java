/*
 * Binds the fragment_sign_up layout to typed references under a ConstraintLayout root. bind finds
 * the back button, the common top and bottom views, and the send-code, user-detail and
 * verification-code views. It hands them to the private constructor only when all six exist.
 * inflate creates the view tree and routes it through bind, so a layout that lacks any of these
 * views fails with a NullPointerException naming the first one missing.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view.CommonBottomView;
import com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view.CommonTopView;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view.SignUpSendCodeView;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_user_detail_view.SignUpUserDetailView;
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView;

public final class FragmentSignUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final CommonBottomView commonBottomView;

    @NonNull
    public final CommonTopView commonTopView;

    @NonNull
    public final SignUpSendCodeView signUpSendCodeView;

    @NonNull
    public final SignUpUserDetailView signUpUserDetailView;

    @NonNull
    public final ValidateVerificationCodeView validateVerificationCodeView;

    /**
     * Callable only from bind, which has already null-checked every argument, so each public field
     * is non-null for the life of the binding.
     */
    private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
            @NonNull CommonBottomView commonBottomView, @NonNull CommonTopView commonTopView,
            @NonNull SignUpSendCodeView signUpSendCodeView, @NonNull SignUpUserDetailView signUpUserDetailView,
            @NonNull ValidateVerificationCodeView validateVerificationCodeView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.commonBottomView = commonBottomView;
        this.commonTopView = commonTopView;
        this.signUpSendCodeView = signUpSendCodeView;
        this.signUpUserDetailView = signUpUserDetailView;
        this.validateVerificationCodeView = validateVerificationCodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout parameters and remains detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. parent serves only to resolve layout
        // parameters, and addView does the attaching when requested. Requesting attachment while
        // passing a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Six lookups run in a fixed order, each first storing its id. Breaking out keeps the id
        // of the first view that was not found, and lookups after it are skipped.
        missingId: {
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.common_bottom_view;
            CommonBottomView commonBottomView = ViewBindings.findChildViewById(rootView, id);
            if (commonBottomView == null) {
                break missingId;
            }

            id = R.id.common_top_view;
            CommonTopView commonTopView = ViewBindings.findChildViewById(rootView, id);
            if (commonTopView == null) {
                break missingId;
            }

            id = R.id.sign_up_send_code_view;
            SignUpSendCodeView signUpSendCodeView = ViewBindings.findChildViewById(rootView, id);
            if (signUpSendCodeView == null) {
                break missingId;
            }

            id = R.id.sign_up_user_detail_view;
            SignUpUserDetailView signUpUserDetailView = ViewBindings.findChildViewById(rootView, id);
            if (signUpUserDetailView == null) {
                break missingId;
            }

            // Last of the required views. Once it is found, every local holds a view and the
            // binding can be built.
            id = R.id.validate_verification_code_view;
            ValidateVerificationCodeView validateVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
            if (validateVerificationCodeView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; a different root type
            // throws ClassCastException before the constructor runs.
            return new FragmentSignUpBinding((ConstraintLayout) rootView, backButton, commonBottomView, commonTopView,
                    signUpSendCodeView, signUpUserDetailView, validateVerificationCodeView);
        }
        // Example: if common_top_view and validate_verification_code_view are both missing, only
        // common_top_view is reported, since the search stops at the third lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
