/*
 * Sets a TextClock's zone and pattern on layout by method name for viewId.
 */
package unnamed;

/**
 * A TextClock of a widget's layout.
 */
public class ClockTextElement extends TextElement {
    public ClockTextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** The zone the clock shows, such as "Asia/Shanghai". */
    public void setTimeZone(String timeZone) {
        layout.setString(viewId, "setTimeZone", timeZone);
    }

    /** The clock's pattern, such as "HH:mm", in 12- and 24-hour mode alike. */
    public void setTextFormat(String format) {
        // Both patterns are set because a TextClock uses one or the other depending on the
        // device's 12/24-hour setting. Setting both keeps the text the same in either mode.
        layout.setCharSequence(viewId, "setFormat12Hour", format);
        layout.setCharSequence(viewId, "setFormat24Hour", format);
    }
}
