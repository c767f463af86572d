/*
 * Binds the views of the appwidget_picture_image_default layout, a RelativeLayout root holding two
 * ImageViews and a TextView, into public final fields. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and pass the root to bind. bind looks up each
 * child by ID and throws if any is absent, so a returned binding always has every field set.
 */
package com.jalnezo.widget.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetPictureImageDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgImg;

  public final TextView choosePic;

  public final ImageView iconImg;

  /**
   * Same object as the root view: bind casts the root itself here rather than looking up a child.
   */
  public final RelativeLayout parentLayout;

  private AppwidgetPictureImageDefaultBinding(RelativeLayout rootView,
      ImageView bgImg, TextView choosePic, ImageView iconImg,
      RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.choosePic = choosePic;
    this.iconImg = iconImg;
    this.parentLayout = parentLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetPictureImageDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetPictureImageDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the returned view as the inflated
    // RelativeLayout itself, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.appwidget_picture_image_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetPictureImageDefaultBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // id naming the first missing view, which the code after the block turns into a resource name
    // for the exception message.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = (ImageView) rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.choose_pic;
      TextView choosePic = (TextView) rootView.findViewById(id);
      if (choosePic == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = (ImageView) rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or these casts throw ClassCastException instead
      // of the missing-view exception.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new AppwidgetPictureImageDefaultBinding((RelativeLayout) rootView, bgImg, choosePic,
          iconImg, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
