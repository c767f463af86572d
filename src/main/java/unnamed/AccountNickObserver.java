/*
 * Handles the reply to a nickname change for an AccountSettingsActivity. onSubscribe shows a
 * loading dialog stored on the activity. onNext toasts the response message, passes the new nick
 * to RaccoonComm.updateNick and refreshes the activity's account info. onError toasts the error
 * text. onError and onComplete dismiss the dialog that onSubscribe stored, so onSubscribe has to
 * run first.
 */
package unnamed;

import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class AccountNickObserver implements Observer {
    public final AccountSettingsActivity activity;
    public final String nick;

    public AccountNickObserver(AccountSettingsActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A new loading dialog for this request, which onError and onComplete dismiss.
        activity.loadingDialog = new LoadingDialog(activity);
        activity.loadingDialog.dialog.show();
    }

    @Override
    public void onNext(Object o) {
        // Each item is cast to BaseResp, so an item of any other type throws ClassCastException
        // here.
        ToastUtils.showText(((BaseResp) o).getMsg(), Toast.LENGTH_SHORT);
        AccountInfo accountInfo = activity.accountInfo;
        RaccoonComm.updateNick(nick);
        accountInfo.refresh();
        activity.waitDialog.dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showText(e.getMessage(), Toast.LENGTH_SHORT);
        activity.loadingDialog.dialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dialog.dismiss();
    }
}
