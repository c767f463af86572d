/*
 * Adds nothing to CalendarHost; it only passes the layout and view id on.
 */
package unnamed;

/**
 * An AnalogClock of a widget's layout.
 */
public class AnalogClockView extends CalendarHost {
    public AnalogClockView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
