/*
 * Handles the result of an activation request on the purchase screen. Success shows a confirmation
 * toast and asks the account view model to refresh; an error or completion dismisses the loading
 * dialog.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class PurchaseActivateObserver implements Observer {

    public final PurchaseActivity activity;
    public final LoadingDialog dialog;

    public PurchaseActivateObserver(PurchaseActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object baseResp) {
        ToastUtils.showTextRes(R.string.activate_cip_code_ok);
        // The loading dialog is not dismissed here; that happens in onComplete, or in onError on
        // failure.
        activity.accountViewModel.refreshAccountInfo(true);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtil.e(e.getMessage());
        dialog.dialog.dismiss();
        // The error's own message goes straight into the toast, so a null message shows whatever
        // ToastUtils does with null.
        ToastUtils.showText(e.getMessage(), 0);
    }

    @Override
    public void onComplete() {
        dialog.dialog.dismiss();
    }
}
