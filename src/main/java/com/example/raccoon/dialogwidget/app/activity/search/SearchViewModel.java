/*
 * Holds the search state as LiveData: results, the clear-button flag and the history, the last
 * kept in a private SharedPreferences file as one newline-joined string. search filters the
 * registry and, for a non-blank word, moves that word to the front of the history and saves it.
 */
package com.example.raccoon.dialogwidget.app.activity.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.WidgetInfo;
import unnamed.WidgetRegistry;

/**
 * The widget search: the widgets whose name or tags hold the word, and the words searched before.
 */
public class SearchViewModel extends ViewModel {
    public final MutableLiveData<List<WidgetInfo>> results = new MutableLiveData<>();
    /**
     * Read from preferences when the view model is built, so the history shows before any search.
     */
    public final MutableLiveData<List<String>> history = new MutableLiveData<>(loadHistory());
    public final MutableLiveData<Boolean> showClear = new MutableLiveData<>(false);

    private static SharedPreferences preferences() {
        return UsageStatsUtils.getAppContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    private static List<String> loadHistory() {
        String words = preferences().getString("history", "");
        // Without the isEmpty check, splitting an empty string would give a list holding one empty
        // word; the ArrayList copy is needed because search removes and inserts, which the
        // fixed-size Arrays.asList list would reject.
        return words.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(words.split("\n")));
    }

    public void search(String word) {
        showClear.setValue(!word.isEmpty());
        List<WidgetInfo> found = new ArrayList<>();
        if (!word.isEmpty()) {
            for (WidgetInfo info : WidgetRegistry.all()) {
                // The name matches on any substring, tags only on an exactly equal, case-sensitive
                // word.
                if (info.name.contains(word) || Arrays.asList(info.meta.tags()).contains(word)) {
                    found.add(info);
                }
            }
            List<String> words = loadHistory();
            // Removing before inserting keeps each word once, newest first: history [cat, dog] and
            // a search for dog gives [dog, cat].
            words.remove(word);
            words.add(0, word);
            // apply writes in the background; the LiveData is set right away from the same list.
            preferences().edit().putString("history", String.join("\n", words)).apply();
            history.setValue(words);
        }
        // An empty word still publishes an empty list, clearing earlier results.
        results.setValue(found);
    }
}
