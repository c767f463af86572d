/*
 * Tests the purchase screens against a billing service whose product list the tests fill
 * themselves. Before each test, sellVip offers one product, "4"; the second test clears the
 * product list and restores it with the same method. openWithProduct waits until the pay button
 * carries a tag, which the test treats as the product having loaded. The logged-in test signs in
 * straight through ApiClient using the code from the backend's SMS log, then expects the payment
 * to end unpaid and an unknown activation code to be refused.
 */
package com.example.raccoon.dialogwidget.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity;
import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BillingService;
import unnamed.VipState;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sellVip() {
        // The value is the product's JSON, with id, type, title, description and price, which the
        // screen shows as it stands.
        BillingService.products.put("4", "{\"productId\":\"4\",\"type\":\"inapp\",\"title\":\"永久会员\",\"description\":\"全部小组件\",\"price\":\"¥30.00\"}");
    }

    private GooglePurchaseActivity openWithProduct() throws Exception {
        GooglePurchaseActivity screen = Robolectric.buildActivity(GooglePurchaseActivity.class).setup().get();
        // The pay layout's tag is used as the loaded signal; asserting on the product before it is
        // set would race the billing call.
        Launcher.await(() -> screen.binding.payLayout.getTag() != null);
        return screen;
    }

    @Test
    public void showsTheProductAndPayWhileLoggedOutOpensLogin() throws Exception {
        GooglePurchaseActivity screen = openWithProduct();
        assertEquals("永久会员", screen.binding.goods2TitleTv.getText().toString());
        assertEquals("¥30.00", screen.binding.goods2PriceTv.getText().toString());
        assertEquals(app.getString(R.string.click_login_register), screen.binding.profileNameTv.getText().toString());
        screen.binding.payLayout.performClick();
        // Paying while logged out opens the login screen instead of the billing flow.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payWhileLoggedInEndsUnpaidAndAWrongActivationCodeIsRefused() throws Exception {
        List<String> sms = Launcher.backend().log;
        // A HashMap copy is needed because the code is added later, and Map.of gives a map that
        // cannot be changed.
        Map<String, String> phone = new HashMap<>(Map.of("area", "+86", "phone", "13900005678"));
        ApiClient.instance.sendCode(phone).execute();
        phone.put("code", sms.get(sms.size() - 1).replaceAll(".*login code ", ""));
        // Logging in through the API client skips the login screen; the last SMS log entry
        // supplies the code, as in the account test.
        BaseApp.account.login(ApiClient.instance.login(phone).execute().body().getData());

        // Before the product has loaded, a tap on pay has nothing to buy.
        BillingService.products.clear();
        // With no products, the tap must neither start a purchase nor show any toast.
        Robolectric.buildActivity(GooglePurchaseActivity.class).setup().get().binding.payLayout.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        sellVip();

        GooglePurchaseActivity screen = openWithProduct();
        // The nick is "用户" plus the last four digits of 13900005678.
        assertEquals("用户5678", screen.binding.profileNameTv.getText().toString());
        assertEquals(app.getString(R.string.not_vip_tip), screen.binding.levelTipTv.getText().toString());
        screen.binding.payLayout.performClick();
        // The billing flow ends without payment, so the screen reports a cancel and VIP stays off.
        Launcher.await(() -> app.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(VipState.isVip());

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ((EditText) purchase.findViewById(R.id.activate_code_et)).setText("ABCD-1234");
        // An activation code the server does not know brings the "激活码无效" toast.
        purchase.findViewById(R.id.activate_btn).performClick();
        Launcher.await(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
    }
}
