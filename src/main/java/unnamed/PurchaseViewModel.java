/*
 * Holds no state of its own: accountInfo is the same LiveData instance as BaseApp.account's, so
 * observers here see its every update, and refreshAccountInfo asks that account to refresh.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.proto.PbData;

/**
 * The purchase screens' account: its info, and reloading it from the backend.
 */
public class PurchaseViewModel extends ViewModel {
    public final LiveData<PbData.AccountInfo> accountInfo = BaseApp.account.accountInfo;

    public void refreshAccountInfo(boolean force) {
        BaseApp.account.refresh();
    }
}
