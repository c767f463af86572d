package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * Builds a widget's elements and taps in a chain. An element call puts the previous element into
 * the map under its id and returns the new one; an intent call makes a view's tap reach the
 * widget's hooks and hands the intent on to the next view. Each name is the one its callers use.
 */
public final class WidgetFactory {

    private static <T extends CalendarHost> T next(int prevId, Map map, CalendarHost prev, T element) {
        map.put(prevId, prev);
        return element;
    }

    private static Intent chain(RenderedWidget layout, int viewId, Intent intent) {
        layout.setClickIntent(viewId, intent);
        return intent;
    }

    public static ButtonView createButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView addRootButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView addNumberButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createChipButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static TextElement createText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement createLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement addTextView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement addTitleView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static ButtonView bindRootButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createSquare(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createBgImg(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static WeekLayout createScanBox(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static WeekLayout bindClickLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static CalendarHostView createSquareHost(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new CalendarHostView(layout, id));
    }

    public static TextElement createName(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static Intent createIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent attachAction(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A bare intent: in the app's preview a tap reaches the widget's hook and opens nothing. */
    public static void disableClick(RenderedWidget layout, int viewId) {
        chain(layout, viewId, new Intent());
    }

    /** A log line that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A log line of the error e that starts with text. */
    public static StringBuilder errorBuilder(Throwable e, String text) {
        return new StringBuilder(text);
    }

    public static Intent chainIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent createClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent buildIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }
}
