/*
 * Fills the purchase screen's profile card whenever the observed account info changes: card
 * stroke, avatar, nickname, VIP insignia and the level tip line. A null value is the logged-out
 * state and shows a login prompt with the insignia hidden. A non-null value takes the first
 * non-empty avatar URL and nickname from fixed fallback orders. It then compares the VIP expiry
 * with the current time to choose one of three insignia and tip texts. Every view is reached
 * through the activity's binding cast to ActivityPurchaseGoogleBinding, so the activity must hold
 * that binding type before the first change arrives.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityPurchaseGoogleBinding;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.proto.PbData;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The raw Observer type delivers each value as Object; it is cast to PbData.AccountInfo, so a
 * value of any other type fails with ClassCastException.
 */
public final class AccountInfoBinder implements Observer {

    public final GooglePurchaseActivity activity;

    public AccountInfoBinder(GooglePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object accountInfoOptional) {
        GooglePurchaseActivity subscriptionActivity = activity;
        PbData.AccountInfo accountInfo = (PbData.AccountInfo) accountInfoOptional;
        ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding)
                .headCardView
                .setStrokeWidth(accountInfo == null ? 0 : 4);
        if (accountInfo != null) {
            // The avatar URL falls back from the Wx URL to the Huawei URL to the Google URL, with
            // TextUtils.isEmpty treating null and "" alike; the Google value is loaded even when
            // it is empty too.
            String headImgUrl = accountInfo.getStrWxHeadImgUrl();
            if (TextUtils.isEmpty(headImgUrl)) {
                headImgUrl = accountInfo.getStrHuaweiHeadImgUrl();
            }
            if (TextUtils.isEmpty(headImgUrl)) {
                headImgUrl = accountInfo.getStrGoogleHeadImgUrl();
            }
            ((RequestBuilder) Glide.with(
                    UsageStatsUtils.getAppContext()
            ).load(
                    headImgUrl
            ).placeholder(
                    R.drawable.ic_login_head_def
            )).into(
                    ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileHeadImg
            );
            // The nickname order is getStrUserNick, then getStrWxUserNick, then
            // getStrHuaweiUserNick. When all three are empty no branch runs and profileNameTv
            // keeps its earlier text, such as the login prompt left by a previous null value.
            if (!TextUtils.isEmpty(accountInfo.getStrUserNick())) {
                ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileNameTv.setText(
                        accountInfo.getStrUserNick()
                );
            } else if (!TextUtils.isEmpty(accountInfo.getStrWxUserNick())) {
                ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileNameTv.setText(
                        accountInfo.getStrWxUserNick()
                );
            } else if (!TextUtils.isEmpty(accountInfo.getStrHuaweiUserNick())) {
                ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileNameTv.setText(
                        accountInfo.getStrHuaweiUserNick()
                );
            }
            ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileInsigniaImg.setVisibility(
                    View.VISIBLE
            );
            // The expiry is used as epoch milliseconds, since SimpleDateFormat.format below
            // receives it boxed as a Long.
            long vipExpiryDate = accountInfo.getInt64VipExpiryDate();
            long currDate = WidgetFactory.now();
            long differenceDate = vipExpiryDate - currDate;
            // An expiry equal to or before now falls to the normal insignia with not_vip_tip, so
            // an expiry of exactly now counts as non-VIP.
            if (vipExpiryDate > currDate) {
                // 86400 × 365 × 1000 × 10 is 315,360,000,000 ms, ten 365-day years, and it stays
                // in long range because the first factor is a long literal. An expiry 20 years
                // away shows the forever insignia with yet_vip. One 30 days away shows the month
                // insignia with the date, formatted yyyy/MM/dd, inside expiry_time_format.
                if (differenceDate > 86400L * 365L * 1000L * 10L) {
                    ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileInsigniaImg.setImageResource(
                            R.drawable.ic_forever_vip_insignia
                    );
                    ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).levelTipTv.setText(
                            R.string.yet_vip
                    );
                } else {
                    ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileInsigniaImg.setImageResource(
                            R.drawable.ic_month_vip_insignia
                    );
                    ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).levelTipTv.setText(
                            String.format(
                                    Locale.getDefault(),
                                    subscriptionActivity.getString(R.string.expiry_time_format),
                                    new SimpleDateFormat(
                                            "yyyy/MM/dd",
                                            Locale.getDefault()
                                    ).format(
                                            vipExpiryDate
                                    )
                            )
                    );
                }
            } else {
                ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileInsigniaImg.setImageResource(
                        R.drawable.ic_normal_vip_insignia
                );
                ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).levelTipTv.setText(
                        R.string.not_vip_tip
                );
            }
        } else {
            ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileNameTv.setText(
                    R.string.click_login_register
            );
            ((ActivityPurchaseGoogleBinding) subscriptionActivity.binding).profileInsigniaImg.setVisibility(
                    View.GONE
            );
        }
    }
}
