/*
 * Adds start, which forwards base, format and the running flag to layout's setChronometer for
 * viewId.
 */
package unnamed;

/**
 * A Chronometer of a widget's layout.
 */
public class ChronometerView extends TextElement {
    public ChronometerView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** Shows the time since base (SystemClock#elapsedRealtime) in format, ticking while running. */
    public void start(long base, String format, boolean running) {
        // In format, %s marks where the elapsed time goes, as in "Up %s".
        layout.setChronometer(viewId, base, format, running);
    }
}
