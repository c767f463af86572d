/*
 * Wires the search screen: typed text goes, trimmed, to SearchViewModel.search, and three LiveData
 * values from the view model drive the screen, showClear the clear button, results the list
 * through SearchResultsObserver, and history the word row. A result confirmed in its dialog
 * reaches onItemConfirmed, which opens a new design of that widget.
 */
package com.example.raccoon.dialogwidget.app.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivitySearchBinding;
import com.xxxlin.core.activity.BaseVBActivity;

import unnamed.SearchClearVisibilityObserver;
import unnamed.SearchWordClickListener;
import unnamed.WidgetInfo;

/**
 * Finds widgets by a word of their name or tags; a confirmed one opens its design screen.
 */
public class SearchActivity extends BaseVBActivity<ActivitySearchBinding> {
    public SearchViewModel searchViewModel;

    /** The user confirmed the widget at position of the results. */
    public static void onItemConfirmed(SearchActivity activity, WidgetInfo widget, int position) {
        activity.startActivity(WidgetDesignActivity.intentFor(activity, widget));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // The observers follow this activity's lifecycle, so they stop with it and receive the
        // current value when started.
        searchViewModel.showClear.observe(this, new SearchClearVisibilityObserver(this));
        searchViewModel.results.observe(this, new SearchResultsObserver(this));
        // Each history change rebuilds the whole word row; a tapped word goes to
        // SearchWordClickListener.
        searchViewModel.history.observe(this, words -> binding.historyWords.setWords(words, new SearchWordClickListener(this)));
        // Clearing sets empty text, which InputWatcher passes on to search, emptying the results
        // and hiding the clear button.
        binding.inputClear.setOnClickListener(v -> binding.input.setText(""));
        binding.input.addTextChangedListener(new InputWatcher());
    }

    /** Searches as the user types. */
    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so each partial word typed reaches search.
            searchViewModel.search(s.toString().trim());
        }
    }
}
