/*
 * Shows a list of words as TextViews in this LinearLayout and reports a tapped word through
 * OnWordClickListener.
 */
package com.example.raccoon.dialogwidget.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of words, such as the search history; a tap on a word tells the listener.
 */
public class WordPoolLayout extends LinearLayout {
    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    /**
     * The constructor taking an AttributeSet is the one layout inflation calls, which lets this
     * view be declared in XML.
     */
    public WordPoolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWords(List<String> words, OnWordClickListener listener) {
        // Old words are dropped on each call, so the row always mirrors the last list given.
        removeAllViews();
        for (String word : words) {
            TextView view = new TextView(getContext());
            view.setText(word);
            // Plain pixel padding, not scaled by screen density.
            view.setPadding(16, 8, 16, 8);
            view.setOnClickListener(v -> listener.onWordClick(word));
            addView(view);
        }
    }
}
