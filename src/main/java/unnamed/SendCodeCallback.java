/*
 * Reacts to a send-code request. When it starts, it shows the fragment's loading dialog. On any
 * result it hides that dialog and toasts the message, so the user sees the outcome either way.
 * Only on success does it store the area and phone in Prefs.mmkv under "area" and "phone", and
 * then call navigateToRegister.
 */
package unnamed;

import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

/**
 * Sending a login code: once sent, the area and phone are kept and the code page opens.
 */
public class SendCodeCallback implements Callback {
    public final LoginHomeFragment fragment;
    public final String area;
    public final String phone;

    public SendCodeCallback(LoginHomeFragment fragment, String area, String phone) {
        this.fragment = fragment;
        this.area = area;
        this.phone = phone;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.dialog.show();
    }

    @Override
    public void onResult(boolean isSuccess, Throwable e, String msg) {
        fragment.loadingDialog.dialog.dismiss();
        ToastUtils.showText(msg, Toast.LENGTH_SHORT);
        if (isSuccess) {
            Prefs.mmkv.encode("area", area);
            Prefs.mmkv.encode("phone", phone);
            fragment.navigateToRegister();
        }
    }
}
