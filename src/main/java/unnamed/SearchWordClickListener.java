/*
 * Runs a search for a word tapped in the word pool. The word is logged and placed in the input
 * box, the soft keyboard is hidden, and then the view model searches the same word.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.example.raccoon.dialogwidget.app.view.WordPoolLayout;

import java.util.Objects;

public final class SearchWordClickListener implements WordPoolLayout.OnWordClickListener {

    public final SearchActivity activity;

    public SearchWordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWordClick(String word) {
        SearchActivity searchActivity = activity;
        Objects.requireNonNull(searchActivity);
        LogUtil.d("select history search word=" + word);
        searchActivity.binding
                .input.setText(word);
        // The keyboard is hidden using the current focus and the input view before the search
        // starts.
        UiUtils.hideSoftInput(
                searchActivity.getCurrentFocus(),
                searchActivity.binding.input
        );
        searchActivity.searchViewModel.search(word);
    }
}
