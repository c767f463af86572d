/*
 * Turns a failed Huawei in-app purchase task into user feedback. For an IapApiException it
 * switches on the status code. Code 60050 may start the account sign-in resolution, while 60054
 * and 30 each show a fixed message. Any other code shows the code and status message in a
 * formatted toast. Any other exception shows its message in a generic failure toast.
 */
package unnamed;

import android.content.IntentSender;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Locale;

public class HuaweiPayErrorHandler implements OnFailureListener {

    public final PurchaseActivity activity;

    public HuaweiPayErrorHandler(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof IapApiException) {
            IapApiException iapApiException = (IapApiException) e;
            Status status = iapApiException.getStatus();
            switch (status.getStatusCode()) {
                case 60050:
                    // 拉起华为账号登录界面
                    if (status.hasResolution()) {
                        // The sign-in result returns to the activity under request code 6100, so
                        // the activity's result handling must match that code; if the intent
                        // cannot be sent, the exception message is shown instead.
                        try {
                            // 6100 为拉起登录界面的请求码
                            status.startResolutionForResult(activity, 6100);
                        } catch (IntentSender.SendIntentException exp) {
                            ToastUtils.showText(String.format(Locale.getDefault(), activity.getString(R.string.cal_huawei_login_fail), exp.getMessage()), 0);
                        }
                    }
                    // When the status carries no resolution, code 60050 ends here without any
                    // message.
                    break;
                case 60054:
                    // 华为账号是属于一个不支持的国家
                    ToastUtils.showTextRes(R.string.huawei_order_account_area_not_supported);
                    break;
                case 30:
                    ToastUtils.showTextRes(R.string.huawei_user_already_knows_service_unavailable);
                    break;
                // For example, code 1234 with message "x" inserts "1234 - x" into
                // check_huawei_pay_env_pay_format.
                default:
                    ToastUtils.showText(
                            String.format(
                                    Locale.getDefault(),
                                    activity.getString(R.string.check_huawei_pay_env_pay_format),
                                    status.getStatusCode() + " - " + status.getStatusMessage()
                            ), 0);
            }
        } else {
            ToastUtils.showText(String.format(Locale.getDefault(),
                    activity.getString(R.string.check_huawei_pay_env_unknown_fail_format),
                    e.getMessage()),
                    0);
        }
    }
}
