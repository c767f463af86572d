/*
 * Tests the quick-start widgets: taps must start the target package with a fixed data link, or the
 * package itself. Helpers come from AppBoxWidgetsTest: install adds a package, started returns the
 * next started intent, and all gathers views. Before every test only the ALIPAY package is
 * installed, so the UNIONPAY tests can show the missing-app toast before installing it. link reads
 * the started intent, checks its package and returns its data string for comparison.
 */
package com.jalnezo.widget;

import static com.jalnezo.widget.AppBoxWidgetsTest.all;
import static com.jalnezo.widget.AppBoxWidgetsTest.install;
import static com.jalnezo.widget.AppBoxWidgetsTest.started;
import static com.jalnezo.widget.AppBoxWidgetsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.quick.start.ListQuickStartWidget;
import com.jalnezo.widget.quick.start.UpWalletQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.UpWalletQuickStart2x2Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickStartWidgetsTest {
    /**
     * Package names installed in the tests and compared with started intents.
     */
    static final String ALIPAY = "com.eg.android.AlipayGphone";
    static final String UNIONPAY = "com.unionpay";

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        // Only this package is present at the start of each test; UNIONPAY is installed inside the
        // tests that need it.
        install(ALIPAY, "支付宝", "alipayqr");
    }

    /** The link the started activity opens in app pkg. */
    static String link(String pkg) {
        // Consumes the next started intent, so each call checks one tap.
        Intent intent = started();
        assertEquals(pkg, intent.getPackage());
        return intent.getDataString();
    }

    @Test
    public void gridShowsItemsAndCellTapOpensItsLink() throws Exception {
        // quick_items is a comma-separated list of keys. Two columns and one row give two cells,
        // in list order.
        int id = Launcher.placeWidget(GridQuickStartWidget.class, "{\"quick_items\":\"alipay_pay,alipay_scan\",\"columns\":2,\"rows\":1}");
        List<View> cells = all(Launcher.widgetView(id), R.id.cell_parent_layout, new ArrayList<>());
        assertEquals("支付宝收付款", text(cells.get(0), R.id.quick_start_item_name_tv));
        assertEquals("支付宝扫一扫", text(cells.get(1), R.id.quick_start_item_name_tv));
        cells.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", link(ALIPAY));
    }

    @Test
    public void listShowsItemsAndRowTapOpensItsLink() throws Exception {
        // The unknown key "nothing" is dropped, so three keys give two rows and alipay_pay moves
        // to row 1.
        int id = Launcher.placeWidget(ListQuickStartWidget.class, "{\"quick_items\":\"alipay_scan,nothing,alipay_pay\"}");
        GridView list = Launcher.widgetView(id).findViewById(R.id.quick_list);
        assertEquals(2, list.getChildCount());
        assertEquals("支付宝收付款", text(list.getChildAt(1), R.id.quick_start_item_name_tv));
        // Clicks row 1 with position 1 and id 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", link(ALIPAY));
    }

    @Test
    public void alipay2x1ScanPaymentAndAppTaps() throws Exception {
        int id = Launcher.placeWidget(AlipayQuickStart2x1Widget.class, "{\"layout_style\":2}");
        Launcher.click(id, R.id.box_scan);
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", link(ALIPAY));
        Launcher.click(id, R.id.box_qrcode);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", link(ALIPAY));
        // The parent tap starts the package's own component rather than a link.
        Launcher.click(id, R.id.parent_layout);
        assertEquals(ALIPAY, started().getComponent().getPackageName());
    }

    @Test
    public void alipay2x2HidesSquareAndTapsScanPaymentAndApp() throws Exception {
        int id = Launcher.placeWidget(AlipayQuickStart2x2Widget.class, "{\"square\":false}");
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.square).getVisibility());
        Launcher.click(id, R.id.box_qrcode);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", link(ALIPAY));
        Launcher.click(id, R.id.box_scan);
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", link(ALIPAY));
        Launcher.click(id, R.id.parent_layout);
        assertEquals(ALIPAY, started().getComponent().getPackageName());
    }

    @Test
    public void upWallet2x1WithoutTheAppSaysSoThenOpensTheScanner() throws Exception {
        int id = Launcher.placeWidget(UpWalletQuickStart2x1Widget.class, "{\"layout_style\":0}");
        // Layout style 0 has no payment box, only scan.
        assertNull(Launcher.widgetView(id).findViewById(R.id.box_qrcode));
        Launcher.click(id, R.id.box_scan);
        // With the app missing, no activity starts and a toast reports it. After install, the same
        // tap opens the scanner link.
        assertNull(started());
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        install(UNIONPAY, "云闪付", "upwallet");
        Launcher.click(id, R.id.box_scan);
        assertEquals("upwallet://native/scanCode", link(UNIONPAY));
    }

    @Test
    public void upWallet2x2TapsPaymentAndApp() throws Exception {
        install(UNIONPAY, "云闪付", "upwallet");
        int id = Launcher.placeWidget(UpWalletQuickStart2x2Widget.class, "{}");
        // With the default config the square is shown, unlike the 2x2 test that set square to
        // false.
        assertEquals(View.VISIBLE, Launcher.widgetView(id).findViewById(R.id.square).getVisibility());
        Launcher.click(id, R.id.box_qrcode);
        assertEquals("upwallet://native/codepay", link(UNIONPAY));
        Launcher.click(id, R.id.parent_layout);
        assertEquals(UNIONPAY, started().getComponent().getPackageName());
    }
}
