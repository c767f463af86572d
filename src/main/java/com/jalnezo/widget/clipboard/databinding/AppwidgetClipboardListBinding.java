/*
 * Binds the clipboard list layout's views to typed fields. bind looks up every required child
 * under the given root and throws if any is absent. Both inflate overloads inflate
 * appwidget_clipboard_list and then call bind, and the private constructor is reached only after
 * every check passes, so each field of a binding is non-null.
 */
package com.jalnezo.widget.clipboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetClipboardListBinding implements ViewBinding {

    public final RelativeLayout actionLayout;

    public final ImageButton addBtn;

    public final ImageView bgImg;

    public final FrameLayout dividingLine;

    public final ImageView icon;

    public final ListView list;

    /**
     * Kept private and exposed through getRoot; it is the same object as parentLayout.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout parentLayout;

    public final ImageButton refreshBtn;

    public final TextView title;

    private AppwidgetClipboardListBinding(RelativeLayout rootView,
            RelativeLayout actionLayout,
            ImageButton addBtn,
            ImageView bgImg,
            FrameLayout dividingLine,
            ImageView icon,
            ListView list,
            RelativeLayout parentLayout,
            ImageButton refreshBtn,
            TextView title) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.addBtn = addBtn;
        this.bgImg = bgImg;
        this.dividingLine = dividingLine;
        this.icon = icon;
        this.list = list;
        this.parentLayout = parentLayout;
        this.refreshBtn = refreshBtn;
        this.title = title;
    }

    public static AppwidgetClipboardListBinding bind(View rootView) {
        // id is assigned before each lookup, so after a break it still names the view that was not
        // found.
        int id;
// The labeled block lets every failed lookup leave through one break to the shared error path
// below, instead of repeating the throw for each view.
missingId: {
            id = R.id.action_layout;
            RelativeLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.add_btn;
            ImageButton addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.bg_img;
            ImageView bgImg = rootView.findViewById(id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.dividing_line;
            FrameLayout dividingLine = rootView.findViewById(id);
            if (dividingLine == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // The root itself serves as the parent layout, so it is cast rather than looked up; a
            // root that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            id = R.id.refresh_btn;
            ImageButton refreshBtn = rootView.findViewById(id);
            if (refreshBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new AppwidgetClipboardListBinding((RelativeLayout) rootView, actionLayout, addBtn, bgImg, dividingLine, icon, list, parentLayout, refreshBtn, title);
        }
        // getResourceName turns the failing id into its resource name for the message, so an
        // absent refresh_btn is reported by that name rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AppwidgetClipboardListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static AppwidgetClipboardListBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so parent must be non-null whenever
        // attachToParent is true; it may be null otherwise.
        View root = inflater.inflate(R.layout.appwidget_clipboard_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
