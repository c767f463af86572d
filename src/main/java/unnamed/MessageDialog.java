/*
 * Collects a title, a message and one button in the inner builder, then shows them as an alert on
 * the owning activity that cannot be cancelled. Callers fill builder before calling show. show
 * reads the builder's fields each time it is called.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message of a screen with one button; builder gathers what it shows.
 */
public class MessageDialog {
    public final Activity activity;
    public final Builder builder = new Builder();

    /**
     * Is an inner, non-static class so that setTitle can resolve string resources through the
     * enclosing activity.
     */
    public class Builder {
        public CharSequence title;
        public CharSequence message;
        /**
         * Holds a string resource id for the button label, not the label text.
         */
        public int positiveButton;
        public DialogInterface.OnClickListener positiveClickListener;

        public void setTitle(int title) {
            this.title = activity.getText(title);
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setPositiveButton(int text) {
            positiveButton = text;
        }

        public void setPositiveClickListener(DialogInterface.OnClickListener listener) {
            positiveClickListener = listener;
        }
    }

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Because setCancelable(false) is set, only the positive button can close the alert.
        new AlertDialog.Builder(activity).setTitle(builder.title).setMessage(builder.message)
                .setPositiveButton(builder.positiveButton, builder.positiveClickListener).setCancelable(false).show();
    }
}
