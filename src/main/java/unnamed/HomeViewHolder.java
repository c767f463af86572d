package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The views of the home that act on its fragment.
 */
public class HomeViewHolder {
    public final Fragment fragment;

    public HomeViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
