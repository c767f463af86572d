/*
 * On click, switches the holder's fragment to tab index 1; holder.fragment must be a HomeFragment
 * or the cast throws.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.home.HomeFragment;

public final class HomeTabClickListener implements View.OnClickListener {

    public final HomeViewHolder holder;

    public HomeTabClickListener(HomeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((HomeFragment) holder.fragment).selectTab(
                1
        );
    }
}
