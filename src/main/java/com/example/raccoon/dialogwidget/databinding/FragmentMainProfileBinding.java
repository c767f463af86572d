/*
 * Holds typed references to the views of the fragment_main_profile layout, so callers can use them
 * without repeated lookups or casts. A caller either inflates the layout through one of the
 * inflate overloads, which then hand the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up each required ID under that root in a fixed order. Only when
 * every lookup succeeds does it pass the results, in order, to the private constructor, which
 * stores them in final fields. A missing ID stops the chain and raises an exception that names
 * that ID, so a binding never exists with a null view in it.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Each instance wraps one inflated view tree. All fields are final and are assigned only in the
 * constructor, so a binding keeps pointing at the same views for as long as it lives. If a caller
 * inflates the layout again, it needs a new binding from inflate or bind, since an old binding
 * still points at the previous tree.
 */
public final class FragmentMainProfileBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the exact object bind received, so the
     * top-level element of the layout must be a FrameLayout for bind to complete.
     */
    private final FrameLayout rootView;
    /**
     * These public fields are filled from bind's lookups. bind refuses to build an instance when
     * any lookup returns null, so each field is non-null on every binding that exists. They are
     * declared in the same order as the constructor parameters and the lookups in bind, which
     * makes the three easy to keep in step.
     */
    public final FrameLayout aboutLayout;
    /**
     * Typed as MaterialCardView, so the view carrying bind_phone_layout must be that class or a
     * subclass. A plain CardView or another widget under this ID makes bind's cast throw
     * ClassCastException, not the missing-view exception.
     */
    public final MaterialCardView bindPhoneLayout;
    public final RelativeLayout bootLayout;
    public final TextView clickLoginTv;
    public final LinearLayout debugLogLayout;
    /**
     * Declared as plain View, so bind stores whatever view carries empty_layout without casting
     * it. This field therefore accepts any widget type in the layout.
     */
    public final View emptyLayout;
    public final TextView expiryTimeTailTv;
    public final TextView expiryTimeTv;
    public final FrameLayout faqLayout;
    public final FrameLayout feedbackEmailLayout;
    public final FrameLayout feedbackQqGroupLayout;
    public final LinearLayout forceRefreshLayout;
    public final ImageView foreverBootCloseImg;
    public final TextView foreverBootEntryTv;
    public final LinearLayout foreverBootLayout;
    public final ImageView foreverVipInsigniaImg;
    public final FrameLayout foreverVipLayout;
    public final TextView foreverVipLevelTitleTv;
    public final FrameLayout friendQqGroupLayout;
    /**
     * The one field typed as Button. Callers can use Button methods on it directly, but the layout
     * must put a Button or a Button subclass under go_to_see_see_btn.
     */
    public final Button goToSeeSeeBtn;
    public final FrameLayout gradeLayout;
    public final MaterialCardView headCardView;
    public final LinearLayout loggedLayout;
    public final TextView memberBenefitsTv;
    public final FrameLayout monthVipLayout;
    public final LinearLayout noLoginLayout;
    public final LinearLayout profileAccountLayout;
    public final TextView profileAccountTv;
    public final ImageView profileHeadImg;
    public final TextView profileNameTv;
    public final FrameLayout purchaseLayout;
    public final FrameLayout readVipFeatDocLayout;
    /**
     * Typed as TextView even though the name ends in Btn. Button extends TextView, so the cast in
     * bind accepts either one, but callers get only TextView methods through this field.
     */
    public final TextView renewalBtn;
    public final ImageView settingImg;
    public final FrameLayout shareAppLayout;
    public final ImageView thirdPartyArrowImg;
    public final MaterialCardView thirdPartyLayout;
    public final TextView thirdPartyNickTv;
    public final TextView thirdPartySummaryTv;
    public final FrameLayout vipCardLayout;
    public final LinearLayout wxMpLayout;

    /**
     * The constructor is private, so instances can come only from bind, and that is what
     * guarantees the non-null fields. Parameters are matched by position and many share a type.
     * bind's argument list must therefore follow this order exactly: swapping two TextView or two
     * FrameLayout arguments would still compile, but it would quietly bind the wrong views.
     */
    private FragmentMainProfileBinding(FrameLayout rootView, FrameLayout aboutLayout, MaterialCardView bindPhoneLayout, RelativeLayout bootLayout, TextView clickLoginTv, LinearLayout debugLogLayout, View emptyLayout, TextView expiryTimeTailTv, TextView expiryTimeTv, FrameLayout faqLayout, FrameLayout feedbackEmailLayout, FrameLayout feedbackQqGroupLayout, LinearLayout forceRefreshLayout, ImageView foreverBootCloseImg, TextView foreverBootEntryTv, LinearLayout foreverBootLayout, ImageView foreverVipInsigniaImg, FrameLayout foreverVipLayout, TextView foreverVipLevelTitleTv, FrameLayout friendQqGroupLayout, Button goToSeeSeeBtn, FrameLayout gradeLayout, MaterialCardView headCardView, LinearLayout loggedLayout, TextView memberBenefitsTv, FrameLayout monthVipLayout, LinearLayout noLoginLayout, LinearLayout profileAccountLayout, TextView profileAccountTv, ImageView profileHeadImg, TextView profileNameTv, FrameLayout purchaseLayout, FrameLayout readVipFeatDocLayout, TextView renewalBtn, ImageView settingImg, FrameLayout shareAppLayout, ImageView thirdPartyArrowImg, MaterialCardView thirdPartyLayout, TextView thirdPartyNickTv, TextView thirdPartySummaryTv, FrameLayout vipCardLayout, LinearLayout wxMpLayout) {
        // These are plain assignments with no null checks or casts. All validation happens in bind
        // before this runs.
        this.rootView = rootView;
        this.aboutLayout = aboutLayout;
        this.bindPhoneLayout = bindPhoneLayout;
        this.bootLayout = bootLayout;
        this.clickLoginTv = clickLoginTv;
        this.debugLogLayout = debugLogLayout;
        this.emptyLayout = emptyLayout;
        this.expiryTimeTailTv = expiryTimeTailTv;
        this.expiryTimeTv = expiryTimeTv;
        this.faqLayout = faqLayout;
        this.feedbackEmailLayout = feedbackEmailLayout;
        this.feedbackQqGroupLayout = feedbackQqGroupLayout;
        this.forceRefreshLayout = forceRefreshLayout;
        this.foreverBootCloseImg = foreverBootCloseImg;
        this.foreverBootEntryTv = foreverBootEntryTv;
        this.foreverBootLayout = foreverBootLayout;
        this.foreverVipInsigniaImg = foreverVipInsigniaImg;
        this.foreverVipLayout = foreverVipLayout;
        this.foreverVipLevelTitleTv = foreverVipLevelTitleTv;
        this.friendQqGroupLayout = friendQqGroupLayout;
        this.goToSeeSeeBtn = goToSeeSeeBtn;
        this.gradeLayout = gradeLayout;
        this.headCardView = headCardView;
        this.loggedLayout = loggedLayout;
        this.memberBenefitsTv = memberBenefitsTv;
        this.monthVipLayout = monthVipLayout;
        this.noLoginLayout = noLoginLayout;
        this.profileAccountLayout = profileAccountLayout;
        this.profileAccountTv = profileAccountTv;
        this.profileHeadImg = profileHeadImg;
        this.profileNameTv = profileNameTv;
        this.purchaseLayout = purchaseLayout;
        this.readVipFeatDocLayout = readVipFeatDocLayout;
        this.renewalBtn = renewalBtn;
        this.settingImg = settingImg;
        this.shareAppLayout = shareAppLayout;
        this.thirdPartyArrowImg = thirdPartyArrowImg;
        this.thirdPartyLayout = thirdPartyLayout;
        this.thirdPartyNickTv = thirdPartyNickTv;
        this.thirdPartySummaryTv = thirdPartySummaryTv;
        this.vipCardLayout = vipCardLayout;
        this.wxMpLayout = wxMpLayout;
    }

    /**
     * Overrides the ViewBinding method with a FrameLayout return type, so callers holding this class get
     * the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        // For a binding made by inflate, this is the freshly inflated layout root, not the parent
        // that was passed in, even when attachToParent was true.
        return this.rootView;
    }

    @NonNull
    public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. With a null root argument, LayoutInflater
        // builds no LayoutParams from the root element's layout_ attributes, so its size and
        // margin settings apply only once a container supplies params when it adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView and a null parent throws NullPointerException there. When attachToParent is
     * false, parent may be null or non-null and serves only to shape layout params.
     */
    @NonNull
    public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. parent is
        // still passed so the inflater can build layout params for the root that suit that parent.
        // Attaching at this step would make LayoutInflater return the parent instead of the
        // inflated view, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
        // Attachment is done by hand after inflation, so the value handed to bind stays the
        // inflated root whatever the flag says.
        if (attachToParent) {
            // The one-argument addView appends the root as the last child and keeps the layout
            // params it received during inflation, because parent was supplied above.
            parent.addView(root);
        }
        // Binding happens after attachment. If a required view is missing, the exception is thrown
        // while the root is already inside parent: the caller gets no binding, yet the parent
        // keeps the added view.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required IDs, such as a root inflated elsewhere
     * from the same layout. findViewById searches the given view and its descendants, so a
     * required view can sit at any depth. If an ID occurs more than once, the first match that
     * search finds is the one bound.
     */
    @NonNull
    public static FragmentMainProfileBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being tried, because each step overwrites it just
        // before its lookup. When a lookup returns null, control falls out of every enclosing if
        // with id still naming that view, and the throw at the end reports it.
        int id = R.id.about_layout;
        // Each found view is cast to its field's type. A view with the right ID but the wrong
        // class raises ClassCastException at that step, so a type mismatch and an absent view show
        // up as different exceptions.
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.about_layout);
        // Each if guards one required view. Only the innermost block, reached when every lookup
        // has succeeded, returns a binding, and any null skips everything deeper and goes straight
        // to the throw.
        if (frameLayout != null) {
            id = R.id.bind_phone_layout;
            MaterialCardView materialCardView = (MaterialCardView) rootView.findViewById(R.id.bind_phone_layout);
            if (materialCardView != null) {
                id = R.id.boot_layout;
                RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.boot_layout);
                if (relativeLayout != null) {
                    id = R.id.click_login_tv;
                    TextView textView = (TextView) rootView.findViewById(R.id.click_login_tv);
                    if (textView != null) {
                        id = R.id.debug_log_layout;
                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.debug_log_layout);
                        if (linearLayout != null) {
                            id = R.id.empty_layout;
                            // empty_layout is fetched without a cast, to match its View-typed
                            // field, so this step can fail only if the ID is absent.
                            View view3 = rootView.findViewById(R.id.empty_layout);
                            if (view3 != null) {
                                id = R.id.expiry_time_tail_tv;
                                TextView textView2 = (TextView) rootView.findViewById(R.id.expiry_time_tail_tv);
                                if (textView2 != null) {
                                    id = R.id.expiry_time_tv;
                                    TextView textView3 = (TextView) rootView.findViewById(R.id.expiry_time_tv);
                                    if (textView3 != null) {
                                        // Worked case: if the layout lacked faq_layout, the
                                        // lookups from about_layout through expiry_time_tv would
                                        // succeed and id would become faq_layout. This lookup
                                        // would then return null, every deeper block would be
                                        // skipped, and the exception message would end with the
                                        // resource name for faq_layout.
                                        id = R.id.faq_layout;
                                        FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(R.id.faq_layout);
                                        if (frameLayout2 != null) {
                                            id = R.id.feedback_email_layout;
                                            FrameLayout frameLayout3 = (FrameLayout) rootView.findViewById(R.id.feedback_email_layout);
                                            if (frameLayout3 != null) {
                                                id = R.id.feedback_qq_group_layout;
                                                FrameLayout frameLayout4 = (FrameLayout) rootView.findViewById(R.id.feedback_qq_group_layout);
                                                if (frameLayout4 != null) {
                                                    id = R.id.force_refresh_layout;
                                                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.force_refresh_layout);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.forever_boot_close_img;
                                                        ImageView imageView = (ImageView) rootView.findViewById(R.id.forever_boot_close_img);
                                                        if (imageView != null) {
                                                            id = R.id.forever_boot_entry_tv;
                                                            TextView textView4 = (TextView) rootView.findViewById(R.id.forever_boot_entry_tv);
                                                            if (textView4 != null) {
                                                                id = R.id.forever_boot_layout;
                                                                LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.forever_boot_layout);
                                                                if (linearLayout3 != null) {
                                                                    id = R.id.forever_vip_insignia_img;
                                                                    ImageView imageView2 = (ImageView) rootView.findViewById(R.id.forever_vip_insignia_img);
                                                                    if (imageView2 != null) {
                                                                        id = R.id.forever_vip_layout;
                                                                        FrameLayout frameLayout5 = (FrameLayout) rootView.findViewById(R.id.forever_vip_layout);
                                                                        if (frameLayout5 != null) {
                                                                            id = R.id.forever_vip_level_title_tv;
                                                                            TextView textView5 = (TextView) rootView.findViewById(R.id.forever_vip_level_title_tv);
                                                                            if (textView5 != null) {
                                                                                id = R.id.friend_qq_group_layout;
                                                                                FrameLayout frameLayout6 = (FrameLayout) rootView.findViewById(R.id.friend_qq_group_layout);
                                                                                if (frameLayout6 != null) {
                                                                                    id = R.id.go_to_see_see_btn;
                                                                                    // The only lookup cast to Button. A plain TextView
                                                                                    // under go_to_see_see_btn fails here, while the
                                                                                    // renewal_btn lookup further down accepts a TextView
                                                                                    // or a Button.
                                                                                    Button button = (Button) rootView.findViewById(R.id.go_to_see_see_btn);
                                                                                    if (button != null) {
                                                                                        id = R.id.grade_layout;
                                                                                        FrameLayout frameLayout7 = (FrameLayout) rootView.findViewById(R.id.grade_layout);
                                                                                        if (frameLayout7 != null) {
                                                                                            id = R.id.head_card_view;
                                                                                            // Another MaterialCardView cast, like
                                                                                            // bind_phone_layout and third_party_layout. The view
                                                                                            // under head_card_view must be that Material
                                                                                            // Components card class, not a plain CardView.
                                                                                            MaterialCardView materialCardView2 = (MaterialCardView) rootView.findViewById(R.id.head_card_view);
                                                                                            if (materialCardView2 != null) {
                                                                                                id = R.id.logged_layout;
                                                                                                LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(R.id.logged_layout);
                                                                                                if (linearLayout4 != null) {
                                                                                                    id = R.id.member_benefits_tv;
                                                                                                    TextView textView6 = (TextView) rootView.findViewById(R.id.member_benefits_tv);
                                                                                                    if (textView6 != null) {
                                                                                                        id = R.id.month_vip_layout;
                                                                                                        FrameLayout frameLayout8 = (FrameLayout) rootView.findViewById(R.id.month_vip_layout);
                                                                                                        if (frameLayout8 != null) {
                                                                                                            id = R.id.no_login_layout;
                                                                                                            LinearLayout linearLayout5 = (LinearLayout) rootView.findViewById(R.id.no_login_layout);
                                                                                                            if (linearLayout5 != null) {
                                                                                                                id = R.id.profile_account_layout;
                                                                                                                LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(R.id.profile_account_layout);
                                                                                                                if (linearLayout6 != null) {
                                                                                                                    id = R.id.profile_account_tv;
                                                                                                                    TextView textView7 = (TextView) rootView.findViewById(R.id.profile_account_tv);
                                                                                                                    if (textView7 != null) {
                                                                                                                        id = R.id.profile_head_img;
                                                                                                                        ImageView imageView3 = (ImageView) rootView.findViewById(R.id.profile_head_img);
                                                                                                                        if (imageView3 != null) {
                                                                                                                            id = R.id.profile_name_tv;
                                                                                                                            TextView textView8 = (TextView) rootView.findViewById(R.id.profile_name_tv);
                                                                                                                            if (textView8 != null) {
                                                                                                                                id = R.id.purchase_layout;
                                                                                                                                FrameLayout frameLayout9 = (FrameLayout) rootView.findViewById(R.id.purchase_layout);
                                                                                                                                if (frameLayout9 != null) {
                                                                                                                                    id = R.id.read_vip_feat_doc_layout;
                                                                                                                                    FrameLayout frameLayout10 = (FrameLayout) rootView.findViewById(R.id.read_vip_feat_doc_layout);
                                                                                                                                    if (frameLayout10 != null) {
                                                                                                                                        id = R.id.renewal_btn;
                                                                                                                                        TextView textView9 = (TextView) rootView.findViewById(R.id.renewal_btn);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            id = R.id.setting_img;
                                                                                                                                            ImageView imageView4 = (ImageView) rootView.findViewById(R.id.setting_img);
                                                                                                                                            if (imageView4 != null) {
                                                                                                                                                id = R.id.share_app_layout;
                                                                                                                                                FrameLayout frameLayout11 = (FrameLayout) rootView.findViewById(R.id.share_app_layout);
                                                                                                                                                if (frameLayout11 != null) {
                                                                                                                                                    id = R.id.third_party_arrow_img;
                                                                                                                                                    ImageView imageView5 = (ImageView) rootView.findViewById(R.id.third_party_arrow_img);
                                                                                                                                                    if (imageView5 != null) {
                                                                                                                                                        id = R.id.third_party_layout;
                                                                                                                                                        // bind checks only that each ID exists somewhere
                                                                                                                                                        // under rootView, never how the views nest. So
                                                                                                                                                        // third_party_layout and the arrow, nick and summary
                                                                                                                                                        // views that follow it need not be parent and
                                                                                                                                                        // children for the lookups to succeed.
                                                                                                                                                        MaterialCardView materialCardView3 = (MaterialCardView) rootView.findViewById(R.id.third_party_layout);
                                                                                                                                                        if (materialCardView3 != null) {
                                                                                                                                                            id = R.id.third_party_nick_tv;
                                                                                                                                                            TextView textView10 = (TextView) rootView.findViewById(R.id.third_party_nick_tv);
                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                id = R.id.third_party_summary_tv;
                                                                                                                                                                TextView textView11 = (TextView) rootView.findViewById(R.id.third_party_summary_tv);
                                                                                                                                                                if (textView11 != null) {
                                                                                                                                                                    id = R.id.vip_card_layout;
                                                                                                                                                                    FrameLayout frameLayout12 = (FrameLayout) rootView.findViewById(R.id.vip_card_layout);
                                                                                                                                                                    if (frameLayout12 != null) {
                                                                                                                                                                        id = R.id.wx_mp_layout;
                                                                                                                                                                        // This is the last required view. The order of
                                                                                                                                                                        // lookups decides only which ID gets reported when
                                                                                                                                                                        // several are missing, since the first absent one in
                                                                                                                                                                        // this sequence ends the search.
                                                                                                                                                                        LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(R.id.wx_mp_layout);
                                                                                                                                                                        if (linearLayout7 != null) {
                                                                                                                                                                            // Arguments follow the constructor's parameter
                                                                                                                                                                            // order, with rootView first, cast to FrameLayout.
                                                                                                                                                                            // That cast runs only after all the lookups have
                                                                                                                                                                            // passed, so a root of another type throws
                                                                                                                                                                            // ClassCastException even though every child was
                                                                                                                                                                            // found.
                                                                                                                                                                            return new FragmentMainProfileBinding((FrameLayout) rootView, frameLayout, materialCardView, relativeLayout, textView, linearLayout, view3, textView2, textView3, frameLayout2, frameLayout3, frameLayout4, linearLayout2, imageView, textView4, linearLayout3, imageView2, frameLayout5, textView5, frameLayout6, button, frameLayout7, materialCardView2, linearLayout4, textView6, frameLayout8, linearLayout5, linearLayout6, textView7, imageView3, textView8, frameLayout9, frameLayout10, textView9, imageView4, frameLayout11, imageView5, materialCardView3, textView10, textView11, frameLayout12, linearLayout7);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into a
        // name of the form package:type/entry, using the resources of the root's context, so the
        // message shows which view is missing. A layout mismatch therefore surfaces as
        // NullPointerException, and callers that want to handle it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
