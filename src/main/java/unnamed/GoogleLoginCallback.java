/*
 * Shows the fragment's loading dialog when a login starts. On the result, it hides the dialog and
 * toasts the message, whether or not the login succeeded.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

/**
 * A third-party login with the backend: on success the login screen closes with RESULT_OK.
 */
public class GoogleLoginCallback implements Callback {
    public final LoginHomeFragment fragment;

    public GoogleLoginCallback(LoginHomeFragment fragment) {
        this.fragment = fragment;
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
            fragment.getActivity().setResult(Activity.RESULT_OK);
            // finishAndRemoveTask also removes the screen's task from recents, after RESULT_OK has
            // been set.
            fragment.getActivity().finishAndRemoveTask();
        }
    }
}
