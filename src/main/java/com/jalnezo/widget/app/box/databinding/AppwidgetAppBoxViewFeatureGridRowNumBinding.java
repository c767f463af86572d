/*
 * Binds the grid row-count layout: a LinearLayout root holding a title TextView, five RadioButtons
 * and the RadioGroup around them. Both inflate overloads inflate the layout resource and pass the
 * result to bind, which resolves every view by id and returns an instance only when all of them
 * exist. A missing view stops binding with a NullPointerException whose message carries that
 * view's resource name.
 */
package com.jalnezo.widget.app.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetAppBoxViewFeatureGridRowNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureTitleTv;

  @NonNull
  public final RadioButton row1Rb;

  @NonNull
  public final RadioButton row2Rb;

  @NonNull
  public final RadioButton row3Rb;

  @NonNull
  public final RadioButton row4Rb;

  @NonNull
  public final RadioButton row5Rb;

  @NonNull
  public final RadioGroup rowNumToggleGroup;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked each view
   * for null.
   */
  private AppwidgetAppBoxViewFeatureGridRowNumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featureTitleTv, @NonNull RadioButton row1Rb, @NonNull RadioButton row2Rb,
      @NonNull RadioButton row3Rb, @NonNull RadioButton row4Rb, @NonNull RadioButton row5Rb,
      @NonNull RadioGroup rowNumToggleGroup) {
    this.rootView = rootView;
    this.featureTitleTv = featureTitleTv;
    this.row1Rb = row1Rb;
    this.row2Rb = row2Rb;
    this.row3Rb = row3Rb;
    this.row4Rb = row4Rb;
    this.row5Rb = row5Rb;
    this.rowNumToggleGroup = rowNumToggleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridRowNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridRowNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, only shapes the layout params,
    // and the manual addView below performs the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.appwidget_app_box_view_feature_grid_row_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridRowNumBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before findViewById, so a break leaves id set to the view that was
    // not found; here the title is checked first, before the radio buttons and then the group.
    missingId: {
      id = R.id.feature_title_tv;
      TextView featureTitleTv = (TextView) rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      id = R.id.row_1_rb;
      RadioButton row1Rb = (RadioButton) rootView.findViewById(id);
      if (row1Rb == null) {
        break missingId;
      }

      id = R.id.row_2_rb;
      RadioButton row2Rb = (RadioButton) rootView.findViewById(id);
      if (row2Rb == null) {
        break missingId;
      }

      id = R.id.row_3_rb;
      RadioButton row3Rb = (RadioButton) rootView.findViewById(id);
      if (row3Rb == null) {
        break missingId;
      }

      id = R.id.row_4_rb;
      RadioButton row4Rb = (RadioButton) rootView.findViewById(id);
      if (row4Rb == null) {
        break missingId;
      }

      id = R.id.row_5_rb;
      RadioButton row5Rb = (RadioButton) rootView.findViewById(id);
      if (row5Rb == null) {
        break missingId;
      }

      id = R.id.row_num_toggle_group;
      RadioGroup rowNumToggleGroup = (RadioGroup) rootView.findViewById(id);
      if (rowNumToggleGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new AppwidgetAppBoxViewFeatureGridRowNumBinding((LinearLayout) rootView, featureTitleTv,
          row1Rb, row2Rb, row3Rb, row4Rb, row5Rb, rowNumToggleGroup);
    }
    // getResourceName yields a name such as package:id/row_4_rb, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
