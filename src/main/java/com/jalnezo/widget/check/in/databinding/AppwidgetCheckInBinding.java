/*
 * Holds typed references to every child view of the appwidget_check_in layout, so callers need no
 * lookups of their own. Each inflate variant creates the layout and hands it to bind. bind finds
 * each required child by ID, stops at the first one missing and throws with that ID's resource
 * name, and otherwise builds the binding around the inflated RelativeLayout.
 */
package com.jalnezo.widget.check.in.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetCheckInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageButton checkInAddBtn;

  @NonNull
  public final ImageView checkInImg;

  @NonNull
  public final ListView checkInList;

  @NonNull
  public final ImageButton checkInSyncBtn;

  @NonNull
  public final TextView checkInTv;

  @NonNull
  public final FrameLayout dividingLine;

  /**
   * Same object as the root view: bind casts the root once to fill both this field and rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private AppwidgetCheckInBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull ImageView bgImg,
      @NonNull ImageButton checkInAddBtn, @NonNull ImageView checkInImg,
      @NonNull ListView checkInList, @NonNull ImageButton checkInSyncBtn,
      @NonNull TextView checkInTv, @NonNull FrameLayout dividingLine,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bgImg = bgImg;
    this.checkInAddBtn = checkInAddBtn;
    this.checkInImg = checkInImg;
    this.checkInList = checkInList;
    this.checkInSyncBtn = checkInSyncBtn;
    this.checkInTv = checkInTv;
    this.dividingLine = dividingLine;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated layout itself, because
    // inflating with attachment returns the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.appwidget_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetCheckInBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it still holds the ID of the
    // view that was not found.
    int id;
    // Labeled block: a missing view breaks out to the throw below, while success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.action_layout;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.check_in_add_btn;
      ImageButton checkInAddBtn = rootView.findViewById(id);
      if (checkInAddBtn == null) {
        break missingId;
      }

      id = R.id.check_in_img;
      ImageView checkInImg = rootView.findViewById(id);
      if (checkInImg == null) {
        break missingId;
      }

      id = R.id.check_in_list;
      ListView checkInList = rootView.findViewById(id);
      if (checkInList == null) {
        break missingId;
      }

      id = R.id.check_in_sync_btn;
      ImageButton checkInSyncBtn = rootView.findViewById(id);
      if (checkInSyncBtn == null) {
        break missingId;
      }

      id = R.id.check_in_tv;
      TextView checkInTv = rootView.findViewById(id);
      if (checkInTv == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      FrameLayout dividingLine = rootView.findViewById(id);
      if (dividingLine == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-ID error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new AppwidgetCheckInBinding((RelativeLayout) rootView, actionLayout, bgImg,
          checkInAddBtn, checkInImg, checkInList, checkInSyncBtn, checkInTv, dividingLine,
          parentLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
