package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * A screen that DialogActivity hosts; getTheme() may name the theme the activity takes.
 */
public class BaseDialogFragment extends DialogFragment {
}
