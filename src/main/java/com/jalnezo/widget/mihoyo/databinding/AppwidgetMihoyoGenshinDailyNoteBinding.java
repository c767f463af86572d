/*
 * Holds typed references to every view of one inflated layout that the rest of the code needs by
 * id, so callers read fields instead of calling findViewById themselves. An instance comes from
 * either inflate overload, which inflates the layout and passes its root to bind, or from calling
 * bind directly on a view tree that already exists. bind resolves each id in turn, and only when
 * all of them are found does it hand the views to the private constructor, which stores them in
 * final fields. If any id is absent, no instance is created and bind throws with the resource name
 * of the first id it failed to find.
 */
package com.jalnezo.widget.mihoyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Meets the ViewBinding contract by returning rootView from getRoot. Every field is final and
 * assigned only in the constructor, so one instance stays tied to a single view tree for its whole
 * life.
 */
public final class AppwidgetMihoyoGenshinDailyNoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the very view it was given to
   * RelativeLayout for this field, so it is the same object as parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * block1 through block3 come from ids block_1 to block_3. They share a numeric suffix with
   * imgBlock1 to imgBlock3, but nothing in this class links the two groups.
   */
  @NonNull
  public final LinearLayout block1;

  @NonNull
  public final LinearLayout block2;

  @NonNull
  public final LinearLayout block3;

  @NonNull
  public final TextView currentHomeCoin;

  @NonNull
  public final TextView currentResin;

  @NonNull
  public final TextView expeditionDescTv;

  /**
   * expeditionImg1 to 5, expeditionImgBg1 to 5 and expeditionRemainedTime1 to 5 form three
   * parallel groups of five separate fields, not arrays. Each is resolved from an id ending in the
   * same digit, so code that fills them by position must pick each field by its number.
   */
  @NonNull
  public final ImageView expeditionImg1;

  @NonNull
  public final ImageView expeditionImg2;

  @NonNull
  public final ImageView expeditionImg3;

  @NonNull
  public final ImageView expeditionImg4;

  @NonNull
  public final ImageView expeditionImg5;

  @NonNull
  public final ImageView expeditionImgBg1;

  @NonNull
  public final ImageView expeditionImgBg2;

  @NonNull
  public final ImageView expeditionImgBg3;

  @NonNull
  public final ImageView expeditionImgBg4;

  @NonNull
  public final ImageView expeditionImgBg5;

  @NonNull
  public final TextView expeditionName;

  @NonNull
  public final TextView expeditionRemainedTime1;

  @NonNull
  public final TextView expeditionRemainedTime2;

  @NonNull
  public final TextView expeditionRemainedTime3;

  @NonNull
  public final TextView expeditionRemainedTime4;

  @NonNull
  public final TextView expeditionRemainedTime5;

  @NonNull
  public final TextView expeditionTips;

  @NonNull
  public final TextView homeCoinName;

  @NonNull
  public final TextView homeCoinSplit;

  @NonNull
  public final TextView homeCoinTime;

  @NonNull
  public final ImageView imgBlock1;

  @NonNull
  public final ImageView imgBlock2;

  @NonNull
  public final ImageView imgBlock3;

  @NonNull
  public final ImageView imgBlockTips;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView maxHomeCoin;

  @NonNull
  public final TextView maxResin;

  @NonNull
  public final TextView nick;

  /**
   * Not looked up by id: bind assigns it from the root view itself. It and getRoot() therefore
   * return the same RelativeLayout, and a change made through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final TextView resinDiscountDescTv;

  @NonNull
  public final TextView resinDiscountName;

  @NonNull
  public final TextView resinName;

  @NonNull
  public final TextView resinSplit;

  @NonNull
  public final TextView resinTime;

  /**
   * shape1 to shape5 are bound from ids spelled shape1 to shape5 with no underscore, unlike other
   * numbered ids such as expedition_img_1. An id in the layout must match this spelling exactly,
   * or bind throws.
   */
  @NonNull
  public final ImageView shape1;

  @NonNull
  public final ImageView shape2;

  @NonNull
  public final ImageView shape3;

  @NonNull
  public final ImageView shape4;

  @NonNull
  public final ImageView shape5;

  @NonNull
  public final TextView taskDescTv;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView transformerDestTv;

  @NonNull
  public final TextView transformerName;

  @NonNull
  public final TextView updateTime;

  /**
   * wrapExpeditionTips and wrapTips are RelativeLayouts, while wrapData, wrapExpeditionImages and
   * wrapExpeditionInfo are LinearLayouts. Changing a container's class in the layout means
   * changing its field type here and its local type in bind to match.
   */
  @NonNull
  public final LinearLayout wrapData;

  @NonNull
  public final LinearLayout wrapExpeditionImages;

  @NonNull
  public final LinearLayout wrapExpeditionInfo;

  @NonNull
  public final RelativeLayout wrapExpeditionTips;

  @NonNull
  public final RelativeLayout wrapTips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks. Parameter order must match the argument list
   * at the end of bind exactly, because many parameters share a type and a swapped pair would
   * still compile.
   */
  private AppwidgetMihoyoGenshinDailyNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull LinearLayout block1, @NonNull LinearLayout block2,
      @NonNull LinearLayout block3, @NonNull TextView currentHomeCoin,
      @NonNull TextView currentResin, @NonNull TextView expeditionDescTv,
      @NonNull ImageView expeditionImg1, @NonNull ImageView expeditionImg2,
      @NonNull ImageView expeditionImg3, @NonNull ImageView expeditionImg4,
      @NonNull ImageView expeditionImg5, @NonNull ImageView expeditionImgBg1,
      @NonNull ImageView expeditionImgBg2, @NonNull ImageView expeditionImgBg3,
      @NonNull ImageView expeditionImgBg4, @NonNull ImageView expeditionImgBg5,
      @NonNull TextView expeditionName, @NonNull TextView expeditionRemainedTime1,
      @NonNull TextView expeditionRemainedTime2, @NonNull TextView expeditionRemainedTime3,
      @NonNull TextView expeditionRemainedTime4, @NonNull TextView expeditionRemainedTime5,
      @NonNull TextView expeditionTips, @NonNull TextView homeCoinName,
      @NonNull TextView homeCoinSplit, @NonNull TextView homeCoinTime,
      @NonNull ImageView imgBlock1, @NonNull ImageView imgBlock2, @NonNull ImageView imgBlock3,
      @NonNull ImageView imgBlockTips, @NonNull TextView level, @NonNull TextView maxHomeCoin,
      @NonNull TextView maxResin, @NonNull TextView nick, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout refresh, @NonNull ImageView refreshBtn,
      @NonNull TextView resinDiscountDescTv, @NonNull TextView resinDiscountName,
      @NonNull TextView resinName, @NonNull TextView resinSplit, @NonNull TextView resinTime,
      @NonNull ImageView shape1, @NonNull ImageView shape2, @NonNull ImageView shape3,
      @NonNull ImageView shape4, @NonNull ImageView shape5, @NonNull TextView taskDescTv,
      @NonNull TextView taskName, @NonNull TextView tipsTv, @NonNull RelativeLayout toolbar,
      @NonNull TextView transformerDestTv, @NonNull TextView transformerName,
      @NonNull TextView updateTime, @NonNull LinearLayout wrapData,
      @NonNull LinearLayout wrapExpeditionImages, @NonNull LinearLayout wrapExpeditionInfo,
      @NonNull RelativeLayout wrapExpeditionTips, @NonNull RelativeLayout wrapTips) {
    // Plain assignment with no copying: the binding holds the same view objects that live in the
    // tree, so updates made through a field show up in the displayed layout.
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.currentHomeCoin = currentHomeCoin;
    this.currentResin = currentResin;
    this.expeditionDescTv = expeditionDescTv;
    this.expeditionImg1 = expeditionImg1;
    this.expeditionImg2 = expeditionImg2;
    this.expeditionImg3 = expeditionImg3;
    this.expeditionImg4 = expeditionImg4;
    this.expeditionImg5 = expeditionImg5;
    this.expeditionImgBg1 = expeditionImgBg1;
    this.expeditionImgBg2 = expeditionImgBg2;
    this.expeditionImgBg3 = expeditionImgBg3;
    this.expeditionImgBg4 = expeditionImgBg4;
    this.expeditionImgBg5 = expeditionImgBg5;
    this.expeditionName = expeditionName;
    this.expeditionRemainedTime1 = expeditionRemainedTime1;
    this.expeditionRemainedTime2 = expeditionRemainedTime2;
    this.expeditionRemainedTime3 = expeditionRemainedTime3;
    this.expeditionRemainedTime4 = expeditionRemainedTime4;
    this.expeditionRemainedTime5 = expeditionRemainedTime5;
    this.expeditionTips = expeditionTips;
    this.homeCoinName = homeCoinName;
    this.homeCoinSplit = homeCoinSplit;
    this.homeCoinTime = homeCoinTime;
    this.imgBlock1 = imgBlock1;
    this.imgBlock2 = imgBlock2;
    this.imgBlock3 = imgBlock3;
    this.imgBlockTips = imgBlockTips;
    this.level = level;
    this.maxHomeCoin = maxHomeCoin;
    this.maxResin = maxResin;
    this.nick = nick;
    this.parentLayout = parentLayout;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.resinDiscountDescTv = resinDiscountDescTv;
    this.resinDiscountName = resinDiscountName;
    this.resinName = resinName;
    this.resinSplit = resinSplit;
    this.resinTime = resinTime;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shape3 = shape3;
    this.shape4 = shape4;
    this.shape5 = shape5;
    this.taskDescTv = taskDescTv;
    this.taskName = taskName;
    this.tipsTv = tipsTv;
    this.toolbar = toolbar;
    this.transformerDestTv = transformerDestTv;
    this.transformerName = transformerName;
    this.updateTime = updateTime;
    this.wrapData = wrapData;
    this.wrapExpeditionImages = wrapExpeditionImages;
    this.wrapExpeditionInfo = wrapExpeditionInfo;
    this.wrapExpeditionTips = wrapExpeditionTips;
    this.wrapTips = wrapTips;
  }

  /**
   * Returns the root stored at construction, which is the view bind was given. For an instance
   * from inflate, that is the newly inflated root, never the parent passed in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. The caller must add getRoot() to a container itself if the view is to be shown.
   */
  @NonNull
  public static AppwidgetMihoyoGenshinDailyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false as attachToRoot to the inflater, because with true LayoutInflater returns
   * the parent instead of the new root, and bind would then treat the parent as the root. parent
   * is still passed so the new root receives layout parameters generated by it. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AppwidgetMihoyoGenshinDailyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_mihoyo_genshin_daily_note, parent, false);
    // Adding the view after inflation attaches it while keeping root pointed at the inflated view
    // rather than at the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When attaching, a missing id therefore throws only after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView with findViewById, which also checks rootView itself,
   * and builds a binding only if every lookup succeeds. Each result is assigned to a typed local,
   * so a view whose class does not match that type fails with ClassCastException instead of the
   * missing-view error. Lookups run in a fixed order and stop at the first miss: if both level and
   * nick were absent, id would hold R.id.level when the block exits, and only that name would be
   * reported.
   */
  @NonNull
  public static AppwidgetMihoyoGenshinDailyNoteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The labeled block lets every miss share one exit. Locals declared inside it go out of scope
    // at the break, so no partly built set of views escapes.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id that just
      // failed.
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.block_1;
      LinearLayout block1 = rootView.findViewById(id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.block_2;
      LinearLayout block2 = rootView.findViewById(id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block_3;
      LinearLayout block3 = rootView.findViewById(id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.current_home_coin;
      TextView currentHomeCoin = rootView.findViewById(id);
      if (currentHomeCoin == null) {
        break missingId;
      }

      id = R.id.current_resin;
      TextView currentResin = rootView.findViewById(id);
      if (currentResin == null) {
        break missingId;
      }

      id = R.id.expedition_desc_tv;
      TextView expeditionDescTv = rootView.findViewById(id);
      if (expeditionDescTv == null) {
        break missingId;
      }

      id = R.id.expedition_img_1;
      ImageView expeditionImg1 = rootView.findViewById(id);
      if (expeditionImg1 == null) {
        break missingId;
      }

      id = R.id.expedition_img_2;
      ImageView expeditionImg2 = rootView.findViewById(id);
      if (expeditionImg2 == null) {
        break missingId;
      }

      id = R.id.expedition_img_3;
      ImageView expeditionImg3 = rootView.findViewById(id);
      if (expeditionImg3 == null) {
        break missingId;
      }

      id = R.id.expedition_img_4;
      ImageView expeditionImg4 = rootView.findViewById(id);
      if (expeditionImg4 == null) {
        break missingId;
      }

      id = R.id.expedition_img_5;
      ImageView expeditionImg5 = rootView.findViewById(id);
      if (expeditionImg5 == null) {
        break missingId;
      }

      id = R.id.expedition_img_bg_1;
      ImageView expeditionImgBg1 = rootView.findViewById(id);
      if (expeditionImgBg1 == null) {
        break missingId;
      }

      id = R.id.expedition_img_bg_2;
      ImageView expeditionImgBg2 = rootView.findViewById(id);
      if (expeditionImgBg2 == null) {
        break missingId;
      }

      id = R.id.expedition_img_bg_3;
      ImageView expeditionImgBg3 = rootView.findViewById(id);
      if (expeditionImgBg3 == null) {
        break missingId;
      }

      id = R.id.expedition_img_bg_4;
      ImageView expeditionImgBg4 = rootView.findViewById(id);
      if (expeditionImgBg4 == null) {
        break missingId;
      }

      id = R.id.expedition_img_bg_5;
      ImageView expeditionImgBg5 = rootView.findViewById(id);
      if (expeditionImgBg5 == null) {
        break missingId;
      }

      id = R.id.expedition_name;
      TextView expeditionName = rootView.findViewById(id);
      if (expeditionName == null) {
        break missingId;
      }

      id = R.id.expedition_remained_time_1;
      TextView expeditionRemainedTime1 = rootView.findViewById(id);
      if (expeditionRemainedTime1 == null) {
        break missingId;
      }

      id = R.id.expedition_remained_time_2;
      TextView expeditionRemainedTime2 = rootView.findViewById(id);
      if (expeditionRemainedTime2 == null) {
        break missingId;
      }

      id = R.id.expedition_remained_time_3;
      TextView expeditionRemainedTime3 = rootView.findViewById(id);
      if (expeditionRemainedTime3 == null) {
        break missingId;
      }

      id = R.id.expedition_remained_time_4;
      TextView expeditionRemainedTime4 = rootView.findViewById(id);
      if (expeditionRemainedTime4 == null) {
        break missingId;
      }

      id = R.id.expedition_remained_time_5;
      TextView expeditionRemainedTime5 = rootView.findViewById(id);
      if (expeditionRemainedTime5 == null) {
        break missingId;
      }

      id = R.id.expedition_tips;
      TextView expeditionTips = rootView.findViewById(id);
      if (expeditionTips == null) {
        break missingId;
      }

      id = R.id.home_coin_name;
      TextView homeCoinName = rootView.findViewById(id);
      if (homeCoinName == null) {
        break missingId;
      }

      id = R.id.home_coin_split;
      TextView homeCoinSplit = rootView.findViewById(id);
      if (homeCoinSplit == null) {
        break missingId;
      }

      id = R.id.home_coin_time;
      TextView homeCoinTime = rootView.findViewById(id);
      if (homeCoinTime == null) {
        break missingId;
      }

      id = R.id.img_block_1;
      ImageView imgBlock1 = rootView.findViewById(id);
      if (imgBlock1 == null) {
        break missingId;
      }

      id = R.id.img_block_2;
      ImageView imgBlock2 = rootView.findViewById(id);
      if (imgBlock2 == null) {
        break missingId;
      }

      id = R.id.img_block_3;
      ImageView imgBlock3 = rootView.findViewById(id);
      if (imgBlock3 == null) {
        break missingId;
      }

      id = R.id.img_block_tips;
      ImageView imgBlockTips = rootView.findViewById(id);
      if (imgBlockTips == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.max_home_coin;
      TextView maxHomeCoin = rootView.findViewById(id);
      if (maxHomeCoin == null) {
        break missingId;
      }

      id = R.id.max_resin;
      TextView maxResin = rootView.findViewById(id);
      if (maxResin == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      // parentLayout is the root itself, so it needs no lookup and no null check. The cast
      // requires rootView to be a RelativeLayout; otherwise it throws ClassCastException here,
      // before the later lookups run.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.refresh;
      LinearLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.resin_discount_desc_tv;
      TextView resinDiscountDescTv = rootView.findViewById(id);
      if (resinDiscountDescTv == null) {
        break missingId;
      }

      id = R.id.resin_discount_name;
      TextView resinDiscountName = rootView.findViewById(id);
      if (resinDiscountName == null) {
        break missingId;
      }

      id = R.id.resin_name;
      TextView resinName = rootView.findViewById(id);
      if (resinName == null) {
        break missingId;
      }

      id = R.id.resin_split;
      TextView resinSplit = rootView.findViewById(id);
      if (resinSplit == null) {
        break missingId;
      }

      id = R.id.resin_time;
      TextView resinTime = rootView.findViewById(id);
      if (resinTime == null) {
        break missingId;
      }

      id = R.id.shape1;
      ImageView shape1 = rootView.findViewById(id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ImageView shape2 = rootView.findViewById(id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shape3;
      ImageView shape3 = rootView.findViewById(id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.shape4;
      ImageView shape4 = rootView.findViewById(id);
      if (shape4 == null) {
        break missingId;
      }

      id = R.id.shape5;
      ImageView shape5 = rootView.findViewById(id);
      if (shape5 == null) {
        break missingId;
      }

      id = R.id.task_desc_tv;
      TextView taskDescTv = rootView.findViewById(id);
      if (taskDescTv == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transformer_dest_tv;
      TextView transformerDestTv = rootView.findViewById(id);
      if (transformerDestTv == null) {
        break missingId;
      }

      id = R.id.transformer_name;
      TextView transformerName = rootView.findViewById(id);
      if (transformerName == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = rootView.findViewById(id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.wrap_data;
      LinearLayout wrapData = rootView.findViewById(id);
      if (wrapData == null) {
        break missingId;
      }

      id = R.id.wrap_expedition_images;
      LinearLayout wrapExpeditionImages = rootView.findViewById(id);
      if (wrapExpeditionImages == null) {
        break missingId;
      }

      id = R.id.wrap_expedition_info;
      LinearLayout wrapExpeditionInfo = rootView.findViewById(id);
      if (wrapExpeditionInfo == null) {
        break missingId;
      }

      id = R.id.wrap_expedition_tips;
      RelativeLayout wrapExpeditionTips = rootView.findViewById(id);
      if (wrapExpeditionTips == null) {
        break missingId;
      }

      id = R.id.wrap_tips;
      RelativeLayout wrapTips = rootView.findViewById(id);
      if (wrapTips == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null here. rootView is cast to
      // RelativeLayout a second time, which cannot fail because the same cast for parentLayout
      // already succeeded.
      return new AppwidgetMihoyoGenshinDailyNoteBinding((RelativeLayout) rootView, bgImg, block1,
          block2, block3, currentHomeCoin, currentResin, expeditionDescTv, expeditionImg1,
          expeditionImg2, expeditionImg3, expeditionImg4, expeditionImg5, expeditionImgBg1,
          expeditionImgBg2, expeditionImgBg3, expeditionImgBg4, expeditionImgBg5, expeditionName,
          expeditionRemainedTime1, expeditionRemainedTime2, expeditionRemainedTime3,
          expeditionRemainedTime4, expeditionRemainedTime5, expeditionTips, homeCoinName,
          homeCoinSplit, homeCoinTime, imgBlock1, imgBlock2, imgBlock3, imgBlockTips, level,
          maxHomeCoin, maxResin, nick, parentLayout, refresh, refreshBtn, resinDiscountDescTv,
          resinDiscountName, resinName, resinSplit, resinTime, shape1, shape2, shape3, shape4,
          shape5, taskDescTv, taskName, tipsTv, toolbar, transformerDestTv, transformerName,
          updateTime, wrapData, wrapExpeditionImages, wrapExpeditionInfo, wrapExpeditionTips,
          wrapTips);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name in
    // the form package:type/entry, so the message names the missing view instead of giving a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers receive either a complete
    // binding or an exception and never need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
