/*
 * Wraps the appwidget_random_card layout in typed references to its root RelativeLayout, two
 * ImageViews and three TextViews, one of them the title. inflate never lets the inflater attach
 * the view; it adds the root to the parent itself when asked and then calls bind. bind looks up
 * the children in a fixed order and records each id before its lookup, so the first absent view is
 * named in a NullPointerException. The root doubles as parentLayout, so the layout's root must be
 * a RelativeLayout.
 */
package com.jalnezo.widget.random.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetRandomCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  public final ImageView numBg;

  /**
   * Refers to the root view, not to a separately looked-up child.
   */
  public final RelativeLayout parentLayout;

  public final TextView randomTv;

  public final TextView randomTv2;

  public final TextView titleTv;

  private AppwidgetRandomCardBinding(RelativeLayout rootView, ImageView bgImg, ImageView numBg,
      RelativeLayout parentLayout, TextView randomTv, TextView randomTv2, TextView titleTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.numBg = numBg;
    this.parentLayout = parentLayout;
    this.randomTv = randomTv;
    this.randomTv2 = randomTv2;
    this.titleTv = titleTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetRandomCardBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static AppwidgetRandomCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the returned view is the layout root; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.appwidget_random_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetRandomCardBinding bind(View rootView) {
    // Keeps the id being checked so the exception can name the missing view.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new AppwidgetRandomCardBinding((RelativeLayout) rootView, bgImg, numBg, parentLayout,
          randomTv, randomTv2, titleTv);
    }
    // The failing id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
