/*
 * Wraps an inflated time-list widget layout and holds its child views in typed final fields, so
 * callers need no repeated lookups. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves each child by id and stops at the first one that is missing. The root itself
 * serves as parentLayout through a cast rather than a lookup, so it is also what getRoot returns.
 */
package com.jalnezo.widget.time.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

public final class AppwidgetTimeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final FrameLayout dividingLine;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final ImageButton timeItemAddBtn;

  @NonNull
  public final ImageButton timeItemRefreshBtn;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final TextView timeTitle;

  private AppwidgetTimeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull ImageView bgImg,
      @NonNull FrameLayout dividingLine, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView timeImg, @NonNull ImageButton timeItemAddBtn,
      @NonNull ImageButton timeItemRefreshBtn, @NonNull ListView timeList,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bgImg = bgImg;
    this.dividingLine = dividingLine;
    this.parentLayout = parentLayout;
    this.timeImg = timeImg;
    this.timeItemAddBtn = timeItemAddBtn;
    this.timeItemRefreshBtn = timeItemRefreshBtn;
    this.timeList = timeList;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root comes back detached and no
    // parent layout params are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand, so a caller passing attachToParent
    // true must also pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.appwidget_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetTimeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each lookup first stores its id in the shared id variable, so when a break leaves the block,
    // id still holds the id that failed.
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

      id = R.id.dividing_line;
      FrameLayout dividingLine = rootView.findViewById(id);
      if (dividingLine == null) {
        break missingId;
      }

      // parentLayout is the root cast rather than found by id, so a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view exception.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.time_img;
      ImageView timeImg = rootView.findViewById(id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.time_item_add_btn;
      ImageButton timeItemAddBtn = rootView.findViewById(id);
      if (timeItemAddBtn == null) {
        break missingId;
      }

      id = R.id.time_item_refresh_btn;
      ImageButton timeItemRefreshBtn = rootView.findViewById(id);
      if (timeItemRefreshBtn == null) {
        break missingId;
      }

      id = R.id.time_list;
      ListView timeList = rootView.findViewById(id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; any break skips the constructor and falls
      // through to the throw below.
      return new AppwidgetTimeListBinding((RelativeLayout) rootView, actionLayout, bgImg,
          dividingLine, parentLayout, timeImg, timeItemAddBtn, timeItemRefreshBtn, timeList,
          timeTitle);
    }
    // getResourceName turns the failing numeric id into a readable resource name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
