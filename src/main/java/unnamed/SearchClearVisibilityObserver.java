/*
 * Shows the search input's clear button while the observed value is true and sets it to GONE when
 * false.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;

public final class SearchClearVisibilityObserver implements Observer {

    public final SearchActivity activity;

    public SearchClearVisibilityObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object isShow) {
        // A null value throws NullPointerException when it is unboxed in the condition below.
        Boolean show = (Boolean) isShow;
        activity.binding.inputClear.setVisibility(
                show ? View.VISIBLE : View.GONE
        );
    }
}
