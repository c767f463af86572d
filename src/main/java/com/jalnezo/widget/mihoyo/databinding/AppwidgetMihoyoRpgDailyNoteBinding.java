/*
 * Gives typed access to the views of the appwidget_mihoyo_rpg_daily_note layout, so callers can
 * reach each view without looking it up again. The inflate methods inflate that layout and pass
 * the root to bind. bind looks up every required child by id and calls the private constructor
 * only when all of them are found. bind can also be used alone on a view already inflated from the
 * same layout, as long as the root of that view is a RelativeLayout.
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

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so a binding always points at the tree it
 * was made from. No field is null, because bind throws before constructing an instance with a
 * missing view.
 */
public final class AppwidgetMihoyoRpgDailyNoteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as parentLayout, because
   * bind passes the root cast to RelativeLayout for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView currentStamina;

  @NonNull
  public final TextView expeditionDescTv;

  @NonNull
  public final TextView expeditionName;

  @NonNull
  public final ImageView imgBlock1;

  @NonNull
  public final ImageView imgBlock2;

  @NonNull
  public final ImageView imgBlockTips;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView maxStamina;

  @NonNull
  public final TextView nick;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it refers to the same view as
   * rootView rather than to a child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout refresh;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final TextView staminaName;

  @NonNull
  public final TextView staminaSplit;

  @NonNull
  public final TextView staminaTime;

  @NonNull
  public final TextView staminaTimeTag;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout wrapData;

  @NonNull
  public final LinearLayout wrapExpedition;

  @NonNull
  public final LinearLayout wrapStamina;

  @NonNull
  public final RelativeLayout wrapTips;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor stores them without further checks.
   */
  private AppwidgetMihoyoRpgDailyNoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull TextView currentStamina, @NonNull TextView expeditionDescTv,
      @NonNull TextView expeditionName, @NonNull ImageView imgBlock1, @NonNull ImageView imgBlock2,
      @NonNull ImageView imgBlockTips, @NonNull TextView level, @NonNull TextView maxStamina,
      @NonNull TextView nick, @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout refresh,
      @NonNull ImageView refreshBtn, @NonNull ImageView shape, @NonNull TextView staminaName,
      @NonNull TextView staminaSplit, @NonNull TextView staminaTime,
      @NonNull TextView staminaTimeTag, @NonNull TextView tipsTv, @NonNull LinearLayout toolbar,
      @NonNull LinearLayout wrapData, @NonNull LinearLayout wrapExpedition,
      @NonNull LinearLayout wrapStamina, @NonNull RelativeLayout wrapTips) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.currentStamina = currentStamina;
    this.expeditionDescTv = expeditionDescTv;
    this.expeditionName = expeditionName;
    this.imgBlock1 = imgBlock1;
    this.imgBlock2 = imgBlock2;
    this.imgBlockTips = imgBlockTips;
    this.level = level;
    this.maxStamina = maxStamina;
    this.nick = nick;
    this.parentLayout = parentLayout;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.shape = shape;
    this.staminaName = staminaName;
    this.staminaSplit = staminaSplit;
    this.staminaTime = staminaTime;
    this.staminaTimeTag = staminaTimeTag;
    this.tipsTv = tipsTv;
    this.toolbar = toolbar;
    this.wrapData = wrapData;
    this.wrapExpedition = wrapExpedition;
    this.wrapStamina = wrapStamina;
    this.wrapTips = wrapTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetMihoyoRpgDailyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetMihoyoRpgDailyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false, and attaching is done by hand below. This way
    // the returned root is the layout's own root rather than the parent, which bind needs in order
    // to search under it and cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.appwidget_mihoyo_rpg_daily_note, parent, false);
    // When attaching, parent must be non-null; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and throws NullPointerException naming the first id
   * that is missing. A root that is not a RelativeLayout fails with ClassCastException instead,
   * but only once the first ten lookups have succeeded.
   */
  @NonNull
  public static AppwidgetMihoyoRpgDailyNoteBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    // For example, if bg_img and current_stamina are found but expedition_desc_tv is not, the
    // block exits with id equal to R.id.expedition_desc_tv, and the later ids are never tried.
    missingId: {
      id = R.id.bg_img;
      // The generic findViewById searches the root and its descendants, and the result is cast to
      // the declared type on assignment. A view of another class under this id would therefore
      // throw ClassCastException rather than give null.
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.current_stamina;
      TextView currentStamina = rootView.findViewById(id);
      if (currentStamina == null) {
        break missingId;
      }

      id = R.id.expedition_desc_tv;
      TextView expeditionDescTv = rootView.findViewById(id);
      if (expeditionDescTv == null) {
        break missingId;
      }

      id = R.id.expedition_name;
      TextView expeditionName = rootView.findViewById(id);
      if (expeditionName == null) {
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

      id = R.id.max_stamina;
      TextView maxStamina = rootView.findViewById(id);
      if (maxStamina == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      // The root itself serves as parentLayout, so there is no id lookup or null check. The cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.refresh;
      RelativeLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.shape;
      ImageView shape = rootView.findViewById(id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.stamina_name;
      TextView staminaName = rootView.findViewById(id);
      if (staminaName == null) {
        break missingId;
      }

      id = R.id.stamina_split;
      TextView staminaSplit = rootView.findViewById(id);
      if (staminaSplit == null) {
        break missingId;
      }

      id = R.id.stamina_time;
      TextView staminaTime = rootView.findViewById(id);
      if (staminaTime == null) {
        break missingId;
      }

      id = R.id.stamina_time_tag;
      TextView staminaTimeTag = rootView.findViewById(id);
      if (staminaTimeTag == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrap_data;
      LinearLayout wrapData = rootView.findViewById(id);
      if (wrapData == null) {
        break missingId;
      }

      id = R.id.wrap_expedition;
      LinearLayout wrapExpedition = rootView.findViewById(id);
      if (wrapExpedition == null) {
        break missingId;
      }

      id = R.id.wrap_stamina;
      LinearLayout wrapStamina = rootView.findViewById(id);
      if (wrapStamina == null) {
        break missingId;
      }

      id = R.id.wrap_tips;
      RelativeLayout wrapTips = rootView.findViewById(id);
      if (wrapTips == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have succeeded. The root goes in twice, once as
      // rootView and once as parentLayout.
      return new AppwidgetMihoyoRpgDailyNoteBinding((RelativeLayout) rootView, bgImg,
          currentStamina, expeditionDescTv, expeditionName, imgBlock1, imgBlock2, imgBlockTips,
          level, maxStamina, nick, parentLayout, refresh, refreshBtn, shape, staminaName,
          staminaSplit, staminaTime, staminaTimeTag, tipsTv, toolbar, wrapData, wrapExpedition,
          wrapStamina, wrapTips);
    }
    // Converts the numeric id to its package:type/entry resource name so the message identifies
    // the view. getResourceName throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
