/*
 * Holds the fixed catalogue of four quick start items in ALL and resolves a list of ids against
 * it; each package constant is shared by the two items that open the same app.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick start items there are, and the items of a list of ids.
 */
public final class QuickItemLists {
    public static final String ALIPAY = "com.eg.android.AlipayGphone";
    public static final String UNIONPAY = "com.unionpay";
    public static final QuickItem ALIPAY_SCAN = new QuickItem("alipay_scan", "支付宝扫一扫", R.drawable.ic_quick_scan_alipay, ALIPAY, "alipayqr://platformapi/startapp?saId=10000007");
    public static final QuickItem ALIPAY_PAY = new QuickItem("alipay_pay", "支付宝收付款", R.drawable.ic_quick_pay_alipay, ALIPAY, "alipayqr://platformapi/startapp?saId=20000056");
    public static final QuickItem UNIONPAY_SCAN = new QuickItem("unionpay_scan", "云闪付扫一扫", R.drawable.ic_quick_scan_unionpay, UNIONPAY, "upwallet://native/scanCode");
    public static final QuickItem UNIONPAY_PAY = new QuickItem("unionpay_pay", "云闪付收付款", R.drawable.ic_quick_pay_unionpay, UNIONPAY, "upwallet://native/codepay");
    public static final QuickItem[] ALL = {ALIPAY_SCAN, ALIPAY_PAY, UNIONPAY_SCAN, UNIONPAY_PAY};

    /** The items of ids, in their order; unknown ids are left out. */
    public static List<QuickItem> fromIds(String[] ids) {
        List<QuickItem> items = new ArrayList<>();
        // The outer loop keeps the order of ids, and a repeated id yields its item again; e.g. {"
        // b", "x", "a"} gives item b then item a when b and a are ids in ALL.
        for (String id : ids) {
            for (QuickItem item : ALL) {
                // Each id is trimmed before matching, so surrounding spaces are ignored; a null
                // entry in ids throws here.
                if (item.id.equals(id.trim())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static List<QuickItem> emptyList() {
        // A new list that may be changed, every call.
        return new ArrayList<>();
    }
}
