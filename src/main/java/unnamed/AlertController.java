/*
 * Mirrors AppCompat's AlertParams as a plain holder. The context is fixed at construction. The
 * title and the positive, negative and neutral buttons' texts and listeners are public fields set
 * directly, each null until set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an alert dialog shows, as AppCompat's AlertController.AlertParams holds it (that class is
 * package-private in AppCompat, so the app cannot name it).
 */
public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
