/*
 * View binding for activity_purchase_google. inflate builds the layout with no parent, and the
 * private constructor resolves each bound view once by its id, so a screen using it reads the
 * profile header, the goods2 offer texts, the DanMuView and the pay row as final fields instead of
 * repeating lookups.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;
import com.google.android.material.card.MaterialCardView;

import me.blankm.danmuku.DanMuView;

/**
 * Binds activity_purchase_google.
 */
public final class ActivityPurchaseGoogleBinding implements ViewBinding {
    private final View rootView;
    /**
     * Each field's type has to match the view declared under its id; findViewById's generic result
     * is cast on assignment, so a mismatch fails with ClassCastException while the binding is
     * built.
     */
    public final ImageView backImg;
    public final LinearLayout profileLayout;
    public final MaterialCardView headCardView;
    public final ImageView profileHeadImg;
    public final TextView profileNameTv;
    public final ImageView profileInsigniaImg;
    public final TextView levelTipTv;
    public final LinearLayout goodsLayoutForever;
    public final TextView goods2TitleTv;
    public final TextView goods2InfoTv;
    public final TextView goods2PriceTv;
    public final TextView goods2DiscountInfoTv;
    public final TextView readVipFeatDocTv;
    public final DanMuView danMuView;
    public final LinearLayout payLayout;
    public final TextView curGoodsInfoTv;
    public final TextView payTv;

    /**
     * Runs every lookup eagerly; an id absent from the layout gives a null field rather than an
     * error.
     */
    private ActivityPurchaseGoogleBinding(View rootView) {
        this.rootView = rootView;
        this.backImg = rootView.findViewById(R.id.back_img);
        this.profileLayout = rootView.findViewById(R.id.profile_layout);
        this.headCardView = rootView.findViewById(R.id.head_card_view);
        this.profileHeadImg = rootView.findViewById(R.id.profile_head_img);
        this.profileNameTv = rootView.findViewById(R.id.profile_name_tv);
        this.profileInsigniaImg = rootView.findViewById(R.id.profile_insignia_img);
        this.levelTipTv = rootView.findViewById(R.id.level_tip_tv);
        this.goodsLayoutForever = rootView.findViewById(R.id.goods_layout_forever);
        this.goods2TitleTv = rootView.findViewById(R.id.goods2_title_tv);
        this.goods2InfoTv = rootView.findViewById(R.id.goods2_info_tv);
        this.goods2PriceTv = rootView.findViewById(R.id.goods2_price_tv);
        this.goods2DiscountInfoTv = rootView.findViewById(R.id.goods2_discount_info_tv);
        this.readVipFeatDocTv = rootView.findViewById(R.id.read_vip_feat_doc_tv);
        // DanMuView is a library view class, so the layout has to declare that same class under
        // dan_mu_view.
        this.danMuView = rootView.findViewById(R.id.dan_mu_view);
        this.payLayout = rootView.findViewById(R.id.pay_layout);
        this.curGoodsInfoTv = rootView.findViewById(R.id.cur_goods_info_tv);
        this.payTv = rootView.findViewById(R.id.pay_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPurchaseGoogleBinding inflate(LayoutInflater inflater) {
        // The layout's root is taken as a plain View, so any root type is accepted here.
        return new ActivityPurchaseGoogleBinding(inflater.inflate(R.layout.activity_purchase_google, null, false));
    }
}
