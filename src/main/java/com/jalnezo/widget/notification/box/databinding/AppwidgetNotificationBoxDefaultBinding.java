/*
 * View binding for the widget's default layout. inflate creates the layout and hands it to bind,
 * which looks up the background image, the empty-state row and the notification list. The
 * empty-state row is bound as an item binding, and the root itself serves as parentLayout. If any
 * required view is missing, the lookup ends with a NullPointerException naming that view's
 * resource.
 */
package com.jalnezo.widget.notification.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetNotificationBoxDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final AppwidgetNotificationBoxItemBinding empty;

  @NonNull
  public final ListView notificationList;

  @NonNull
  public final RelativeLayout parentLayout;

  private AppwidgetNotificationBoxDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull AppwidgetNotificationBoxItemBinding empty,
      @NonNull ListView notificationList, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.empty = empty;
    this.notificationList = notificationList;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetNotificationBoxDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetNotificationBoxDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the view. It is added to parent afterwards only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.appwidget_notification_box_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetNotificationBoxDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block reports the first
    // id not found. The root is cast to RelativeLayout, so a root of any other type throws
    // ClassCastException instead.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      AppwidgetNotificationBoxItemBinding binding_empty = AppwidgetNotificationBoxItemBinding.bind(empty);

      id = R.id.notification_list;
      ListView notificationList = rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new AppwidgetNotificationBoxDefaultBinding((RelativeLayout) rootView, bgImg,
          binding_empty, notificationList, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
