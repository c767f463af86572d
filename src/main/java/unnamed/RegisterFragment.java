/*
 * Reads the stored area and phone once, when the views are set up, and shows them side by side.
 * Both buttons report through one callback: its start shows the loading dialog, and its result
 * hides it and toasts the message. Only a success that leaves the account logged in closes the
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.databinding.FragmentRegisterBinding;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The code page for the kept area and phone: get a code, then log in (a new phone registers); a
 * login closes the login screen with RESULT_OK.
 */
public class RegisterFragment extends BaseBindingFragment<FragmentRegisterBinding> {
    private LoadingDialog loadingDialog;

    private final Callback callback = new Callback() {
        @Override
        public void onStart() {
            loadingDialog.dialog.show();
        }

        @Override
        public void onResult(boolean isSuccess, Throwable e, String msg) {
            loadingDialog.dialog.dismiss();
            ToastUtils.showText(msg, Toast.LENGTH_SHORT);
            // A login's success has logged the account in; a sent code's has not.
            if (isSuccess && BaseApp.account.isLoggedIn()) {
                // The opener sees RESULT_OK only when the user is logged in.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    };

    @Override
    public void initViews() {
        // Created here, before either button can be tapped, so the callback always finds it.
        loadingDialog = new LoadingDialog(getContext());
        String area = Prefs.mmkv.decodeString("area");
        String phone = Prefs.mmkv.decodeString("phone");
        binding.phoneTv.setText(area + " " + phone);
        // Asks for a code of the "register" kind for the stored area and phone.
        binding.sendCodeBtn.setOnClickListener(v -> sendCode("register", area, phone, callback));
        binding.loginBtn.setOnClickListener(v -> {
            Map<String, String> body = new HashMap<>();
            body.put("area", area);
            body.put("phone", phone);
            // The code is read when login is tapped, so the latest text is sent.
            body.put("code", binding.codeEt.getText().toString());
            request(ApiClient.instance.login(body), callback);
        });
    }
}
