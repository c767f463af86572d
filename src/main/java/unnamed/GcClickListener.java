/*
 * Requests garbage collection on click through System.gc and Runtime.gc; both are only hints.
 */
package unnamed;

import android.view.View;

public final class GcClickListener implements View.OnClickListener {
    public static final GcClickListener INSTANCE = new GcClickListener();

    @Override
    public final void onClick(View v) {
        System.gc();
        Runtime.getRuntime().gc();
    }
}
