/*
 * Wraps the appwidget_random_block_preview layout, the view that BlockRandomWidget.createPreview
 * inflates, in typed references to its root RelativeLayout, two ImageViews, two TextViews and an
 * ImageButton. inflate always inflates without attaching, optionally adds the root to the parent,
 * and then calls bind. bind checks the children by id in a fixed order and records the current id,
 * so the first one that is absent is named in a NullPointerException. The root doubles as
 * parentLayout, so the layout's root must be a RelativeLayout.
 */
package com.jalnezo.widget.random.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetRandomBlockPreviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  public final ImageView numBg;

  /**
   * Points to the root view itself, not to a child found by id.
   */
  public final RelativeLayout parentLayout;

  public final TextView randomTv;

  public final TextView randomTv2;

  public final ImageButton refreshBtn;

  private AppwidgetRandomBlockPreviewBinding(RelativeLayout rootView, ImageView bgImg,
      ImageView numBg, RelativeLayout parentLayout, TextView randomTv, TextView randomTv2,
      ImageButton refreshBtn) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.numBg = numBg;
    this.parentLayout = parentLayout;
    this.randomTv = randomTv;
    this.randomTv2 = randomTv2;
    this.refreshBtn = refreshBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetRandomBlockPreviewBinding inflate(LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static AppwidgetRandomBlockPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so inflate returns the root that bind expects; asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.appwidget_random_block_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetRandomBlockPreviewBinding bind(View rootView) {
    // Tracks the id under test so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.num_bg;
      ImageView numBg = rootView.findViewById(id);
      if (numBg == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type throws ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.random_tv;
      TextView randomTv = rootView.findViewById(id);
      if (randomTv == null) {
        break missingId;
      }

      id = R.id.random_tv2;
      TextView randomTv2 = rootView.findViewById(id);
      if (randomTv2 == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageButton refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      return new AppwidgetRandomBlockPreviewBinding((RelativeLayout) rootView, bgImg, numBg,
          parentLayout, randomTv, randomTv2, refreshBtn);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
