/*
 * Binds the calendar_2x2 layout to typed references to its views, including a nested item binding.
 * inflate() creates the view tree and passes it to bind(). bind() looks up each required id in
 * turn and throws as soon as one is missing.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetCalendar2x2Binding implements ViewBinding {
  /**
   * The inflated root, which the parentLayout field also references.
   */
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  public final RelativeLayout clickLayout;

  public final FrameLayout container;

  public final TextClock dayOfMonth;

  /**
   * A nested binding for the included item view, built by that binding's own bind().
   */
  public final AppwidgetCalendar2x2Item3Binding item1;

  public final TextView month;

  public final RelativeLayout parentLayout;

  public final ImageView square;

  public final TextClock week;

  private AppwidgetCalendar2x2Binding(RelativeLayout rootView, ImageView bgImg,
      RelativeLayout clickLayout, FrameLayout container,
      TextClock dayOfMonth, AppwidgetCalendar2x2Item3Binding item1,
      TextView month, RelativeLayout parentLayout, ImageView square,
      TextClock week) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.clickLayout = clickLayout;
    this.container = container;
    this.dayOfMonth = dayOfMonth;
    this.item1 = item1;
    this.month = month;
    this.parentLayout = parentLayout;
    this.square = square;
    this.week = week;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetCalendar2x2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetCalendar2x2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view manually below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.appwidget_calendar_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetCalendar2x2Binding bind(View rootView) {
    int id;
    // Before each lookup, id is set to the view about to be searched, so a break leaves it naming
    // the first view that was not found.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(R.id.bg_img);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.click_layout;
      RelativeLayout clickLayout = rootView.findViewById(R.id.click_layout);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_of_month;
      TextClock dayOfMonth = rootView.findViewById(R.id.day_of_month);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception for ids inside the included
      // layout.
      AppwidgetCalendar2x2Item3Binding binding_item1 = AppwidgetCalendar2x2Item3Binding.bind(item1);

      id = R.id.month;
      TextView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so no null check is needed. The cast
      // requires the layout's root to be a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.square;
      ImageView square = rootView.findViewById(R.id.square);
      if (square == null) {
        break missingId;
      }

      id = R.id.week;
      TextClock week = rootView.findViewById(R.id.week);
      if (week == null) {
        break missingId;
      }

      return new AppwidgetCalendar2x2Binding((RelativeLayout) rootView, bgImg, clickLayout,
          container, dayOfMonth, binding_item1, month, parentLayout, square, week);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
