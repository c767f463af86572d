/*
 * Hosts the login pages in R.id.root, adding the first page only on a fresh start and passing
 * every activity result down to the attached pages.
 */
package com.example.raccoon.dialogwidget.app.activity.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityLoginBinding;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;

import unnamed.LoginHomeFragment;

/**
 * The login screen: its pages (login home, then the code page) take turns in R.id.root.
 */
public class LoginActivity extends BaseAppActivity<ActivityLoginBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the pages itself, so adding here again
        // would stack a second home page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root, new LoginHomeFragment()).commit();
        }
    }

    /** Huawei sign-in is started by the activity; its page reads the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment gets every result, whatever its request code, so each page has
        // to filter for its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
