/*
 * Wraps the appwidget_random_block layout in typed references to its root RelativeLayout, two
 * ImageViews, two TextViews and an ImageButton. inflate always inflates without attaching, adds
 * the root to the parent only when asked, and then passes the view to bind. bind looks up each
 * child by id in a fixed order and keeps the current id, so the first missing view is named in a
 * NullPointerException. The root itself serves as parentLayout, so the layout's root must be a
 * RelativeLayout.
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

public final class AppwidgetRandomBlockBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  public final ImageView numBg;

  /**
   * The same object as the root view, not a separately found child.
   */
  public final RelativeLayout parentLayout;

  public final TextView randomTv;

  public final TextView randomTv2;

  public final ImageButton refreshBtn;

  private AppwidgetRandomBlockBinding(RelativeLayout rootView, ImageView bgImg, ImageView numBg,
      RelativeLayout parentLayout, TextView randomTv, TextView randomTv2,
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

  public static AppwidgetRandomBlockBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static AppwidgetRandomBlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind needs;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.appwidget_random_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetRandomBlockBinding bind(View rootView) {
    // Holds the id being checked, so after a break it names the view that was missing.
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

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise,
      // before the later lookups run.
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

      return new AppwidgetRandomBlockBinding((RelativeLayout) rootView, bgImg, numBg, parentLayout,
          randomTv, randomTv2, refreshBtn);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
