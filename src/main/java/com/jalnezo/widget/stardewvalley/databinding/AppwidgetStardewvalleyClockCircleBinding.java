/*
 * Gives typed access to the views of the circle clock widget layout, so callers avoid repeated
 * findViewById lookups. inflate builds the layout and hands the root to bind. bind finds each
 * required child, and fails if any one is missing. The constructor is private, so bind is the only
 * way to get an instance.
 */
package com.jalnezo.widget.stardewvalley.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetStardewvalleyClockCircleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AnalogClock analogClock;

  public final RelativeLayout analogClockLayout;

  public final ImageView bgImg;

  public final ImageView junimo;

  public final RelativeLayout parentLayout;

  public final ImageView shape;

  private AppwidgetStardewvalleyClockCircleBinding(RelativeLayout rootView,
      AnalogClock analogClock, RelativeLayout analogClockLayout,
      ImageView bgImg, ImageView junimo, RelativeLayout parentLayout,
      ImageView shape) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.analogClockLayout = analogClockLayout;
    this.bgImg = bgImg;
    this.junimo = junimo;
    this.parentLayout = parentLayout;
    this.shape = shape;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetStardewvalleyClockCircleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetStardewvalleyClockCircleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand below, so the view
    // passed to bind is the layout root, not the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.appwidget_stardewvalley_clock_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetStardewvalleyClockCircleBinding bind(View rootView) {
    int id;
    // Before each lookup, id is set to the view being looked up, so a break leaves id pointing at
    // the first view that is missing. That id is then used for the error after the block.
    missingId: {
      id = R.id.analog_clock;
      AnalogClock analogClock = rootView.findViewById(id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.analog_clock_layout;
      RelativeLayout analogClockLayout = rootView.findViewById(id);
      if (analogClockLayout == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.junimo;
      ImageView junimo = rootView.findViewById(id);
      if (junimo == null) {
        break missingId;
      }

      // No lookup happens here: parentLayout is the root itself. If the root is not a
      // RelativeLayout, this cast throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.shape;
      ImageView shape = rootView.findViewById(id);
      if (shape == null) {
        break missingId;
      }

      return new AppwidgetStardewvalleyClockCircleBinding((RelativeLayout) rootView, analogClock,
          analogClockLayout, bgImg, junimo, parentLayout, shape);
    }
    // Turns the id that failed into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
