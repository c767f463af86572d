/*
 * Binds the calendar_4x2 layout to typed references to its views: the header, the event area, the
 * seven weekday labels and the calendar container. inflate() builds the tree and passes it to
 * bind(). bind() finds each required view by id, builds a nested binding for the included item,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetCalendar4x2Binding implements ViewBinding {
  /**
   * The inflated root. parentLayout points at this same object.
   */
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  /**
   * The event area, bound here for callers to fill.
   */
  public final FrameLayout calendarEventLayout;

  public final RelativeLayout calendarLayout;

  /**
   * A binding for the included item view, created through its own bind().
   */
  public final AppwidgetCalendar4x2Item3Binding item1;

  public final TextView monthTv;

  public final RelativeLayout parentLayout;

  public final ImageView weekBgLayout;

  /**
   * The row containing the seven weekday label views bound below.
   */
  public final LinearLayout weekLayout;

  /**
   * The weekday label fields weekTv1 to weekTv7 follow the ids week_tv_1 to week_tv_7 in the same
   * order.
   */
  public final TextView weekTv1;

  public final TextView weekTv2;

  public final TextView weekTv3;

  public final TextView weekTv4;

  public final TextView weekTv5;

  public final TextView weekTv6;

  public final TextView weekTv7;

  /**
   * The container that holds the calendar grid.
   */
  public final FrameLayout wrapCalendar;

  private AppwidgetCalendar4x2Binding(RelativeLayout rootView, ImageView bgImg,
      FrameLayout calendarEventLayout, RelativeLayout calendarLayout,
      AppwidgetCalendar4x2Item3Binding item1, TextView monthTv,
      RelativeLayout parentLayout, ImageView weekBgLayout,
      LinearLayout weekLayout, TextView weekTv1, TextView weekTv2,
      TextView weekTv3, TextView weekTv4, TextView weekTv5,
      TextView weekTv6, TextView weekTv7, FrameLayout wrapCalendar) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.calendarEventLayout = calendarEventLayout;
    this.calendarLayout = calendarLayout;
    this.item1 = item1;
    this.monthTv = monthTv;
    this.parentLayout = parentLayout;
    this.weekBgLayout = weekBgLayout;
    this.weekLayout = weekLayout;
    this.weekTv1 = weekTv1;
    this.weekTv2 = weekTv2;
    this.weekTv3 = weekTv3;
    this.weekTv4 = weekTv4;
    this.weekTv5 = weekTv5;
    this.weekTv6 = weekTv6;
    this.weekTv7 = weekTv7;
    this.wrapCalendar = wrapCalendar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetCalendar4x2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetCalendar4x2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view only on request. Passing attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.appwidget_calendar_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetCalendar4x2Binding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup break to the shared error path. id always holds
    // the id that was searched last.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(R.id.bg_img);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.calendar_event_layout;
      FrameLayout calendarEventLayout = rootView.findViewById(R.id.calendar_event_layout);
      if (calendarEventLayout == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      RelativeLayout calendarLayout = rootView.findViewById(R.id.calendar_layout);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }
      // Runs only after item1 is found; any missing view inside the include fails in that
      // binding's bind().
      AppwidgetCalendar4x2Item3Binding binding_item1 = AppwidgetCalendar4x2Item3Binding.bind(item1);

      id = R.id.month_tv;
      TextView monthTv = rootView.findViewById(R.id.month_tv);
      if (monthTv == null) {
        break missingId;
      }

      // The root view itself fills this field, so it is never missing. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.week_bg_layout;
      ImageView weekBgLayout = rootView.findViewById(R.id.week_bg_layout);
      if (weekBgLayout == null) {
        break missingId;
      }

      id = R.id.week_layout;
      LinearLayout weekLayout = rootView.findViewById(R.id.week_layout);
      if (weekLayout == null) {
        break missingId;
      }

      // The seven weekday labels are checked in order from week_tv_1 to week_tv_7. If several are
      // absent, the error names the lowest-numbered one.
      id = R.id.week_tv_1;
      TextView weekTv1 = rootView.findViewById(R.id.week_tv_1);
      if (weekTv1 == null) {
        break missingId;
      }

      id = R.id.week_tv_2;
      TextView weekTv2 = rootView.findViewById(R.id.week_tv_2);
      if (weekTv2 == null) {
        break missingId;
      }

      id = R.id.week_tv_3;
      TextView weekTv3 = rootView.findViewById(R.id.week_tv_3);
      if (weekTv3 == null) {
        break missingId;
      }

      id = R.id.week_tv_4;
      TextView weekTv4 = rootView.findViewById(R.id.week_tv_4);
      if (weekTv4 == null) {
        break missingId;
      }

      id = R.id.week_tv_5;
      TextView weekTv5 = rootView.findViewById(R.id.week_tv_5);
      if (weekTv5 == null) {
        break missingId;
      }

      id = R.id.week_tv_6;
      TextView weekTv6 = rootView.findViewById(R.id.week_tv_6);
      if (weekTv6 == null) {
        break missingId;
      }

      id = R.id.week_tv_7;
      TextView weekTv7 = rootView.findViewById(R.id.week_tv_7);
      if (weekTv7 == null) {
        break missingId;
      }

      id = R.id.wrap_calendar;
      FrameLayout wrapCalendar = rootView.findViewById(R.id.wrap_calendar);
      if (wrapCalendar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor arguments follow the field
      // order.
      return new AppwidgetCalendar4x2Binding((RelativeLayout) rootView, bgImg, calendarEventLayout,
          calendarLayout, binding_item1, monthTv, parentLayout, weekBgLayout, weekLayout, weekTv1,
          weekTv2, weekTv3, weekTv4, weekTv5, weekTv6, weekTv7, wrapCalendar);
    }
    // getResourceName produces a readable package:type/name string in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
