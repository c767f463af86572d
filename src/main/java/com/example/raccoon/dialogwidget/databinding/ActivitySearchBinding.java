/*
 * View binding for activity_search: holds the input, its clear icon, the history WordPoolLayout
 * and the result list that SearchActivity and SearchResultsObserver fill.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.view.WordPoolLayout;

/**
 * Binds activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
    private final View rootView;
    public final EditText input;
    public final ImageView inputClear;
    /**
     * Typed as WordPoolLayout, so the layout has to declare that custom view under history_words
     * for setWords to be reachable.
     */
    public final WordPoolLayout historyWords;
    public final LinearLayout resultList;

    private ActivitySearchBinding(View rootView) {
        this.rootView = rootView;
        this.input = rootView.findViewById(R.id.input);
        this.inputClear = rootView.findViewById(R.id.input_clear);
        this.historyWords = rootView.findViewById(R.id.history_words);
        this.resultList = rootView.findViewById(R.id.result_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller has to attach the returned root itself.
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
