/*
 * View binding for the appwidget_clock_1111_dark layout. inflate inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id and builds a holder of final, typed references. The root must be a RelativeLayout and also
 * serves as parentLayout. Any missing child stops binding with a NullPointerException that names
 * the missing resource.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetClock1111DarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock analogClock;

  @NonNull
  public final FrameLayout analogClockLayout;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextClock hour;

  @NonNull
  public final TextClock hourNext;

  @NonNull
  public final TextClock minute;

  @NonNull
  public final TextClock minuteNext;

  /**
   * Same object as rootView; bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout split;

  private AppwidgetClock1111DarkBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock analogClock, @NonNull FrameLayout analogClockLayout,
      @NonNull ImageView bgImg, @NonNull TextClock hour, @NonNull TextClock hourNext,
      @NonNull TextClock minute, @NonNull TextClock minuteNext, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout split) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.analogClockLayout = analogClockLayout;
    this.bgImg = bgImg;
    this.hour = hour;
    this.hourNext = hourNext;
    this.minute = minute;
    this.minuteNext = minuteNext;
    this.parentLayout = parentLayout;
    this.split = split;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetClock1111DarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetClock1111DarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when a parent is given, so the returned root is the
    // inflated view itself and not the parent; the parent only supplies layout params. It is added
    // explicitly afterwards. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.appwidget_clock_1111_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetClock1111DarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break to the shared error path while id still holds
    // the id that failed. Reaching the return means all eight lookups found a view. Because
    // findViewById is generic, a view of the wrong type under an id fails with ClassCastException
    // instead.
    missingId: {
      id = R.id.analog_clock;
      AnalogClock analogClock = rootView.findViewById(id);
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

      id = R.id.hour;
      TextClock hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_next;
      TextClock hourNext = rootView.findViewById(id);
      if (hourNext == null) {
        break missingId;
      }

      id = R.id.minute;
      TextClock minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.minute_next;
      TextClock minuteNext = rootView.findViewById(id);
      if (minuteNext == null) {
        break missingId;
      }

      // The root is taken as parentLayout without a lookup. A root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-view error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.split;
      LinearLayout split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      return new AppwidgetClock1111DarkBinding((RelativeLayout) rootView, analogClock,
          analogClockLayout, bgImg, hour, hourNext, minute, minuteNext, parentLayout, split);
    }
    // getResourceName gives the full package:id/entry form of the id that failed, so the message
    // names the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
