/*
 * Holds the views of the left chat-bubble preview layout. inflate builds the layout with no
 * parent, and the constructor looks up the bubble background and text view once.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binds comm_remoteviews_bubble_left_preview.
 */
public final class CommRemoteviewsBubbleLeftPreviewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView bubbleBg;
    public final TextView chatContent;

    private CommRemoteviewsBubbleLeftPreviewBinding(View rootView) {
        this.rootView = rootView;
        this.bubbleBg = rootView.findViewById(R.id.bubble_bg);
        this.chatContent = rootView.findViewById(R.id.chat_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_width and layout_height attributes are dropped, so
     * whoever measures or adds the view must give it a size.
     */
    public static CommRemoteviewsBubbleLeftPreviewBinding inflate(LayoutInflater inflater) {
        return new CommRemoteviewsBubbleLeftPreviewBinding(inflater.inflate(R.layout.comm_remoteviews_bubble_left_preview, null, false));
    }
}
