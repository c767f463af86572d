package com.jalnezo.widget.pr.site.logo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of the site-logo text layout so callers avoid repeated
 * lookups.
 */
public final class AppwidgetPrSiteLogoTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public root field, since bind passes one
   * view for both.
   */
  private final FrameLayout rootView;

  public final ImageView bgImg;

  public final TextView leftTv;

  public final TextView rightTv;

  public final FrameLayout root;

  private AppwidgetPrSiteLogoTextBinding(FrameLayout rootView, ImageView bgImg,
      TextView leftTv, TextView rightTv, FrameLayout root) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AppwidgetPrSiteLogoTextBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static AppwidgetPrSiteLogoTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below so bind always gets the
    // inflated root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.appwidget_pr_site_logo_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetPrSiteLogoTextBinding bind(View rootView) {
    // Keeps the id of the last lookup so the error message names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; success returns from
    // inside it.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new AppwidgetPrSiteLogoTextBinding((FrameLayout) rootView, bgImg, leftTv, rightTv,
          root);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
