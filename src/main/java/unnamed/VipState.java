/*
 * Reads BaseApp.account on every call, so the answer follows the current account object.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.BaseApp;

/**
 * Whether the account is VIP now.
 */
public final class VipState {
    public static boolean isVip() {
        return BaseApp.account.isVip();
    }
}
