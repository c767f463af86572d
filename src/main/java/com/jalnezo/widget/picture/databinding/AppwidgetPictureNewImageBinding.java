/*
 * Binds the views of the appwidget_picture_new_image layout, a FrameLayout root holding two
 * clickable FrameLayouts and an ImageView, into public final fields. Both inflate overloads
 * inflate the layout unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up the children in order click_layout, img_view, random_click_layout and stops at the
 * first absent one.
 */
package com.jalnezo.widget.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetPictureNewImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout clickLayout;

  public final ImageView imgView;

  /**
   * Same object as the root view, taken by casting rather than by an ID lookup.
   */
  public final FrameLayout parentLayout;

  public final FrameLayout randomClickLayout;

  private AppwidgetPictureNewImageBinding(FrameLayout rootView,
      FrameLayout clickLayout, ImageView imgView,
      FrameLayout parentLayout, FrameLayout randomClickLayout) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.imgView = imgView;
    this.parentLayout = parentLayout;
    this.randomClickLayout = randomClickLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AppwidgetPictureNewImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetPictureNewImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means the view handed to bind is the FrameLayout
    // root, not the parent.
    View root = inflater.inflate(R.layout.appwidget_picture_new_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetPictureNewImageBinding bind(View rootView) {
    int id;
    // id always holds the ID being checked, so a break leaves it naming the missing view; the
    // lines after this block convert it with getResourceName and throw NullPointerException.
    missingId: {
      id = R.id.click_layout;
      FrameLayout clickLayout = (FrameLayout) rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = (ImageView) rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // Casting the root happens between lookups; a root that is not a FrameLayout throws
      // ClassCastException before random_click_layout is checked.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.random_click_layout;
      FrameLayout randomClickLayout = (FrameLayout) rootView.findViewById(id);
      if (randomClickLayout == null) {
        break missingId;
      }

      return new AppwidgetPictureNewImageBinding((FrameLayout) rootView, clickLayout, imgView,
          parentLayout, randomClickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
