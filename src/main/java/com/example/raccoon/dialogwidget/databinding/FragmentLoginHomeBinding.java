/*
 * View binding for fragment_login_home, the login home page: it exposes the area picker, the phone
 * entry with its clear button, the next-step button, and the third-party sign-in images and
 * button.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds fragment_login_home.
 */
public final class FragmentLoginHomeBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout areaWrap;
    public final TextView areaTv;
    public final EditText phoneEt;
    public final ImageView clearPhoneBtn;
    public final LinearLayout phoneLayout;
    public final TextView nextStepBtn;
    public final LinearLayout thirdPartyLayout;
    public final ImageView huaweiLoginImg;
    public final ImageView wxLoginImg;
    public final Button signInButton;

    /**
     * All lookups run once here; the fields stay fixed for the life of this inflated view.
     */
    private FragmentLoginHomeBinding(View rootView) {
        this.rootView = rootView;
        this.areaWrap = rootView.findViewById(R.id.area_wrap);
        this.areaTv = rootView.findViewById(R.id.area_tv);
        this.phoneEt = rootView.findViewById(R.id.phone_et);
        this.clearPhoneBtn = rootView.findViewById(R.id.clear_phone_btn);
        this.phoneLayout = rootView.findViewById(R.id.phone_layout);
        this.nextStepBtn = rootView.findViewById(R.id.next_step_btn);
        this.thirdPartyLayout = rootView.findViewById(R.id.third_party_layout);
        this.huaweiLoginImg = rootView.findViewById(R.id.huawei_login_img);
        this.wxLoginImg = rootView.findViewById(R.id.wx_login_img);
        this.signInButton = rootView.findViewById(R.id.sign_in_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the activity bindings, takes the parent and attach flag a fragment's onCreateView
     * receives: the parent supplies layout parameters, and attachToParent is normally false
     * because the fragment manager adds the view itself.
     */
    public static FragmentLoginHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent instead of the layout's
        // root, so the fields would be looked up from the parent.
        return new FragmentLoginHomeBinding(inflater.inflate(R.layout.fragment_login_home, parent, attachToParent));
    }
}
