/*
 * View binding for the appwidget_clock_2222_dark_fix layout, whose analog clock is a
 * FixAnalogClock. inflate inflates the layout detached, adds it to a parent only on request, and
 * passes the root to bind. bind resolves the clock, its frame and the background image, and reuses
 * the RelativeLayout root as parentLayout. A missing child raises a NullPointerException naming
 * the absent resource.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.widget.FixAnalogClock;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetClock2222DarkFixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixAnalogClock analogClock;

  @NonNull
  public final FrameLayout analogClockLayout;

  @NonNull
  public final ImageView bgImg;

  /**
   * Same reference as rootView; bind does not look it up.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private AppwidgetClock2222DarkFixBinding(@NonNull RelativeLayout rootView,
      @NonNull FixAnalogClock analogClock, @NonNull FrameLayout analogClockLayout,
      @NonNull ImageView bgImg, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.analogClockLayout = analogClockLayout;
    this.bgImg = bgImg;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetClock2222DarkFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetClock2222DarkFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, using the parent only for layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.appwidget_clock_2222_dark_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetClock2222DarkFixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id naming it; all three must succeed for the
    // constructor to run. A view of another class under an id throws ClassCastException.
    missingId: {
      id = R.id.analog_clock;
      FixAnalogClock analogClock = rootView.findViewById(id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.analog_clock_layout;
      FrameLayout analogClockLayout = rootView.findViewById(id);
      if (analogClockLayout == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      // A non-RelativeLayout root fails with ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new AppwidgetClock2222DarkFixBinding((RelativeLayout) rootView, analogClock,
          analogClockLayout, bgImg, parentLayout);
    }
    // getResourceName reports the failing id in full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
