/*
 * Binds the constellation card layout to typed view fields: inflate builds the view tree from the
 * layout resource, and bind looks up each required child by ID. bind fails fast with a
 * NullPointerException naming the first absent ID, so a returned binding has every field non-null.
 */
package com.jalnezo.widget.constellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetConstellationCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout actionLayout;

  public final ImageView bgImg;

  public final ImageView constellationImg;

  public final ListView constellationList;

  public final TextView constellationTitle;

  /**
   * parentLayout is the root view itself rather than a looked-up child, so it is the same object
   * getRoot returns.
   */
  public final RelativeLayout parentLayout;

  public final ImageView refreshBtn;

  public final TextView tips;

  private AppwidgetConstellationCardBinding(RelativeLayout rootView,
      RelativeLayout actionLayout, ImageView bgImg,
      ImageView constellationImg, ListView constellationList,
      TextView constellationTitle, RelativeLayout parentLayout,
      ImageView refreshBtn, TextView tips) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bgImg = bgImg;
    this.constellationImg = constellationImg;
    this.constellationList = constellationList;
    this.constellationTitle = constellationTitle;
    this.parentLayout = parentLayout;
    this.refreshBtn = refreshBtn;
    this.tips = tips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetConstellationCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and the view is added by hand
   * afterward; parent must be non-null whenever attachToParent is true, because addView is called
   * on it.
   */
  public static AppwidgetConstellationCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_constellation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetConstellationCardBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the shared error path while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.action_layout;
      RelativeLayout actionLayout = (RelativeLayout) rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = (ImageView) rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.constellation_img;
      ImageView constellationImg = (ImageView) rootView.findViewById(id);
      if (constellationImg == null) {
        break missingId;
      }

      id = R.id.constellation_list;
      ListView constellationList = (ListView) rootView.findViewById(id);
      if (constellationList == null) {
        break missingId;
      }

      id = R.id.constellation_title;
      TextView constellationTitle = (TextView) rootView.findViewById(id);
      if (constellationTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it needs no null check, but a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.refresh_btn;
      ImageView refreshBtn = (ImageView) rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      return new AppwidgetConstellationCardBinding((RelativeLayout) rootView, actionLayout, bgImg,
          constellationImg, constellationList, constellationTitle, parentLayout, refreshBtn, tips);
    }
    // getResourceName turns the stored numeric ID into its resource name, so the exception message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
