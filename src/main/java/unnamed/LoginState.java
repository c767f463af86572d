/*
 * Reports whether the account is VIP by asking VipState.
 */
package unnamed;

import android.content.Context;

/**
 * The account's state under the name some widgets use.
 */
public final class LoginState {
    public static boolean isVip(Context context, boolean def) {
        return VipState.isVip();
    }
}
