/*
 * Binds the target widget layout: it looks up the empty-state include and the list inside a
 * RelativeLayout root and exposes them as fields. bind throws a NullPointerException naming the
 * first required view it cannot find.
 */
package com.jalnezo.widget.target.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetTargetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppwidgetTargetEmptyLayoutBinding empty;

  public final RelativeLayout parentLayout;

  public final ListView targetList;

  private AppwidgetTargetBinding(RelativeLayout rootView,
      AppwidgetTargetEmptyLayoutBinding empty, RelativeLayout parentLayout,
      ListView targetList) {
    this.rootView = rootView;
    this.empty = empty;
    this.parentLayout = parentLayout;
    this.targetList = targetList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppwidgetTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true it is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.appwidget_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetTargetBinding bind(View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // Labeled block: any missing view breaks out to the error path below instead of returning.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      AppwidgetTargetEmptyLayoutBinding binding_empty = AppwidgetTargetEmptyLayoutBinding.bind(empty);

      // The root itself is parent_layout; a root that is not a RelativeLayout fails with
      // ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.target_list;
      ListView targetList = (ListView) rootView.findViewById(id);
      if (targetList == null) {
        break missingId;
      }

      return new AppwidgetTargetBinding((RelativeLayout) rootView, binding_empty, parentLayout,
          targetList);
    }
    // Turns the last looked-up id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
