/*
 * Holds typed references to the views of R.layout.appwidget_system_panel_2 so that createView can
 * style them without repeated lookups. inflate builds the view tree and hands it to bind. bind
 * finds each required child by id and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. The layout root must be a FrameLayout, because bind casts
 * it and also uses it as parentLayout. Every field is final and set once by the private
 * constructor, so a binding always refers to one inflated tree.
 */
package com.jalnezo.widget.system.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so callers reach the inflated tree through getRoot() without knowing the
 * layout.
 */
public final class AppwidgetSystemPanel2Binding implements ViewBinding {
  /**
   * The top of the inflated tree; bind passes the same object in again as parentLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView batteryBgImg;

  @NonNull
  public final ImageView batteryChargeImg;

  @NonNull
  public final TextView batteryDescribeTv;

  /**
   * batteryLayout is a RelativeLayout while the other tile containers are FrameLayout. The type
   * used in bind's lookup must match the layout XML, or the assignment from findViewById fails
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout batteryLayout;

  @NonNull
  public final TextView batteryNumTv;

  @NonNull
  public final ProgressBar batteryProgress;

  @NonNull
  public final ImageView bgImg;

  /**
   * hourTv and minuteTv are TextClock, which updates its own text, unlike the plain TextView
   * labels.
   */
  @NonNull
  public final TextClock hourTv;

  @NonNull
  public final ImageView mfrBgImg;

  @NonNull
  public final FrameLayout mfrLayout;

  @NonNull
  public final TextView mfrTv;

  @NonNull
  public final TextClock minuteTv;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageView splitPointBottom;

  @NonNull
  public final ImageView splitPointTop;

  @NonNull
  public final ImageView storageBgImg;

  @NonNull
  public final TextView storageDescribeTv;

  @NonNull
  public final FrameLayout storageLayout;

  @NonNull
  public final TextView storageNumTv;

  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final ImageView timeBgImg;

  @NonNull
  public final FrameLayout timeLayout;

  /**
   * Private: instances come only from bind, and only after every required view has been found.
   */
  private AppwidgetSystemPanel2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView batteryBgImg, @NonNull ImageView batteryChargeImg,
      @NonNull TextView batteryDescribeTv, @NonNull RelativeLayout batteryLayout,
      @NonNull TextView batteryNumTv, @NonNull ProgressBar batteryProgress, @NonNull ImageView bgImg,
      @NonNull TextClock hourTv, @NonNull ImageView mfrBgImg, @NonNull FrameLayout mfrLayout,
      @NonNull TextView mfrTv, @NonNull TextClock minuteTv, @NonNull FrameLayout parentLayout,
      @NonNull ImageView splitPointBottom, @NonNull ImageView splitPointTop,
      @NonNull ImageView storageBgImg, @NonNull TextView storageDescribeTv,
      @NonNull FrameLayout storageLayout, @NonNull TextView storageNumTv,
      @NonNull ProgressBar storageProgress, @NonNull ImageView timeBgImg,
      @NonNull FrameLayout timeLayout) {
    this.rootView = rootView;
    this.batteryBgImg = batteryBgImg;
    this.batteryChargeImg = batteryChargeImg;
    this.batteryDescribeTv = batteryDescribeTv;
    this.batteryLayout = batteryLayout;
    this.batteryNumTv = batteryNumTv;
    this.batteryProgress = batteryProgress;
    this.bgImg = bgImg;
    this.hourTv = hourTv;
    this.mfrBgImg = mfrBgImg;
    this.mfrLayout = mfrLayout;
    this.mfrTv = mfrTv;
    this.minuteTv = minuteTv;
    this.parentLayout = parentLayout;
    this.splitPointBottom = splitPointBottom;
    this.splitPointTop = splitPointTop;
    this.storageBgImg = storageBgImg;
    this.storageDescribeTv = storageDescribeTv;
    this.storageLayout = storageLayout;
    this.storageNumTv = storageNumTv;
    this.storageProgress = storageProgress;
    this.timeBgImg = timeBgImg;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as a FrameLayout, narrower than the View that ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static AppwidgetSystemPanel2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes get no LayoutParams from a parent and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetSystemPanel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added by hand below, so bind always receives
    // the layout's own root rather than the parent. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.appwidget_system_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetSystemPanel2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the first view
    // that came back null, and the code after the block can report that id.
    missingId: {
      id = R.id.battery_bg_img;
      ImageView batteryBgImg = rootView.findViewById(id);
      if (batteryBgImg == null) {
        break missingId;
      }

      id = R.id.battery_charge_img;
      ImageView batteryChargeImg = rootView.findViewById(id);
      if (batteryChargeImg == null) {
        break missingId;
      }

      id = R.id.battery_describe_tv;
      TextView batteryDescribeTv = rootView.findViewById(id);
      if (batteryDescribeTv == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      RelativeLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_num_tv;
      TextView batteryNumTv = rootView.findViewById(id);
      if (batteryNumTv == null) {
        break missingId;
      }

      id = R.id.battery_progress;
      ProgressBar batteryProgress = rootView.findViewById(id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextClock hourTv = rootView.findViewById(id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.mfr_bg_img;
      ImageView mfrBgImg = rootView.findViewById(id);
      if (mfrBgImg == null) {
        break missingId;
      }

      id = R.id.mfr_layout;
      FrameLayout mfrLayout = rootView.findViewById(id);
      if (mfrLayout == null) {
        break missingId;
      }

      id = R.id.mfr_tv;
      TextView mfrTv = rootView.findViewById(id);
      if (mfrTv == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextClock minuteTv = rootView.findViewById(id);
      if (minuteTv == null) {
        break missingId;
      }

      // parentLayout is not searched for: it is the root itself, and this cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.split_point_bottom;
      ImageView splitPointBottom = rootView.findViewById(id);
      if (splitPointBottom == null) {
        break missingId;
      }

      id = R.id.split_point_top;
      ImageView splitPointTop = rootView.findViewById(id);
      if (splitPointTop == null) {
        break missingId;
      }

      id = R.id.storage_bg_img;
      ImageView storageBgImg = rootView.findViewById(id);
      if (storageBgImg == null) {
        break missingId;
      }

      id = R.id.storage_describe_tv;
      TextView storageDescribeTv = rootView.findViewById(id);
      if (storageDescribeTv == null) {
        break missingId;
      }

      id = R.id.storage_layout;
      FrameLayout storageLayout = rootView.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.storage_num_tv;
      TextView storageNumTv = rootView.findViewById(id);
      if (storageNumTv == null) {
        break missingId;
      }

      id = R.id.storage_progress;
      ProgressBar storageProgress = rootView.findViewById(id);
      if (storageProgress == null) {
        break missingId;
      }

      id = R.id.time_bg_img;
      ImageView timeBgImg = rootView.findViewById(id);
      if (timeBgImg == null) {
        break missingId;
      }

      id = R.id.time_layout;
      FrameLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, so rootView
      // and parentLayout hold the same object.
      return new AppwidgetSystemPanel2Binding((FrameLayout) rootView, batteryBgImg, batteryChargeImg,
          batteryDescribeTv, batteryLayout, batteryNumTv, batteryProgress, bgImg, hourTv, mfrBgImg,
          mfrLayout, mfrTv, minuteTv, parentLayout, splitPointBottom, splitPointTop, storageBgImg,
          storageDescribeTv, storageLayout, storageNumTv, storageProgress, timeBgImg, timeLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/time_layout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
