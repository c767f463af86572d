/*
 * Holds the views of the register fragment's layout. inflate builds the layout and hands it to the
 * private constructor, which looks up the phone label, code field and both buttons once. Callers
 * then reach those views as fields and take the whole tree from getRoot.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds fragment_register.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    private final View rootView;
    public final TextView phoneTv;
    public final EditText codeEt;
    public final Button sendCodeBtn;
    public final Button loginBtn;

    /**
     * Each lookup runs once, here. An id that the layout lacks leaves its field null instead of
     * failing now.
     */
    private FragmentRegisterBinding(View rootView) {
        this.rootView = rootView;
        this.phoneTv = rootView.findViewById(R.id.phone_tv);
        this.codeEt = rootView.findViewById(R.id.code_et);
        this.sendCodeBtn = rootView.findViewById(R.id.send_code_btn);
        this.loginBtn = rootView.findViewById(R.id.login_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent, when given, supplies the root's layout params, and attachToParent is passed to the
     * inflater unchanged.
     */
    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentRegisterBinding(inflater.inflate(R.layout.fragment_register, parent, attachToParent));
    }
}
