/*
 * Hosts a send-message dialog for logged-in accounts; otherwise it closes its activity's task and
 * shows a login-required toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import unnamed.AlertController;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.xxxlin.core.utils.ToastUtils;

public class MessageDialogFragment extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApp.account.isLoggedIn()) {
            // The button listeners stay null, leaving responses to the builder's callback.
            DialogBuilder builder = new DialogBuilder(getContext());
            AlertController.AlertParams params = builder.params;
            params.mTitle = "发送信息";
            builder.callback = new SendMessageListener(this);
            params.mPositiveButtonText = "确定";
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "取消";
            params.mNegativeButtonListener = null;
            params.mNeutralButtonText = "清空";
            params.mNeutralButtonListener = null;
            builder.show();
        } else {
            // finishAndRemoveTask also drops the task from the recents list.
            getActivity().finishAndRemoveTask();
            ToastUtils.show("需登录账号", Toast.LENGTH_SHORT);

        }
        // Both paths return an empty placeholder view; the visible UI is the dialog or nothing.
        return new View(getContext());
    }
}
