/*
 * Holds typed references to the views of the grid column-count layout: a LinearLayout root, a
 * RadioGroup, five RadioButtons and a title TextView. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or hand an already inflated view to bind
 * directly. bind looks up each required view once and throws a NullPointerException naming the
 * first id it cannot find, so the public fields are never null once an instance exists.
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

public final class AppwidgetAppBoxViewFeatureGridColNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton col1Rb;

  @NonNull
  public final RadioButton col2Rb;

  @NonNull
  public final RadioButton col3Rb;

  @NonNull
  public final RadioButton col4Rb;

  @NonNull
  public final RadioButton col5Rb;

  @NonNull
  public final RadioGroup colNumToggleGroup;

  @NonNull
  public final TextView featureTitleTv;

  private AppwidgetAppBoxViewFeatureGridColNumBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton col1Rb, @NonNull RadioButton col2Rb, @NonNull RadioButton col3Rb,
      @NonNull RadioButton col4Rb, @NonNull RadioButton col5Rb,
      @NonNull RadioGroup colNumToggleGroup, @NonNull TextView featureTitleTv) {
    this.rootView = rootView;
    this.col1Rb = col1Rb;
    this.col2Rb = col2Rb;
    this.col3Rb = col3Rb;
    this.col4Rb = col4Rb;
    this.col5Rb = col5Rb;
    this.colNumToggleGroup = colNumToggleGroup;
    this.featureTitleTv = featureTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridColNumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view that carries no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridColNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params; attaching, when
    // asked for, is done explicitly by addView, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.appwidget_app_box_view_feature_grid_col_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetAppBoxViewFeatureGridColNumBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that came back
    // null; the lookup order below is therefore the order in which missing views are reported, and
    // only the first one is named.
    int id;
    missingId: {
      id = R.id.col_1_rb;
      RadioButton col1Rb = (RadioButton) rootView.findViewById(id);
      if (col1Rb == null) {
        break missingId;
      }

      id = R.id.col_2_rb;
      RadioButton col2Rb = (RadioButton) rootView.findViewById(id);
      if (col2Rb == null) {
        break missingId;
      }

      id = R.id.col_3_rb;
      RadioButton col3Rb = (RadioButton) rootView.findViewById(id);
      if (col3Rb == null) {
        break missingId;
      }

      id = R.id.col_4_rb;
      RadioButton col4Rb = (RadioButton) rootView.findViewById(id);
      if (col4Rb == null) {
        break missingId;
      }

      id = R.id.col_5_rb;
      RadioButton col5Rb = (RadioButton) rootView.findViewById(id);
      if (col5Rb == null) {
        break missingId;
      }

      id = R.id.col_num_toggle_group;
      RadioGroup colNumToggleGroup = (RadioGroup) rootView.findViewById(id);
      if (colNumToggleGroup == null) {
        break missingId;
      }

      id = R.id.feature_title_tv;
      TextView featureTitleTv = (TextView) rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new AppwidgetAppBoxViewFeatureGridColNumBinding((LinearLayout) rootView, col1Rb, col2Rb,
          col3Rb, col4Rb, col5Rb, colNumToggleGroup, featureTitleTv);
    }
    // Converts the numeric id to its resource name, of the form package:id/col_3_rb, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
