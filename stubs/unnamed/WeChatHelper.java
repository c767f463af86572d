// Stand-in for the WeChat SDK's IWXAPI.isWXAppInstalled (not served here): WeChat counts as
// installed when its package is.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeChatHelper {
    private final Context context;

    private WeChatHelper(Context context) {
        this.context = context;
    }

    public static WeChatHelper getInstance(Context context) {
        return new WeChatHelper(context);
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
