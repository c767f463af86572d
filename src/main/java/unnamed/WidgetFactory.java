package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * Builds a widget's elements and taps in a chain. An element call puts the previous element into
 * the map under its id and returns the new one; an intent call makes a view's tap reach the
 * widget's hooks and hands the intent on to the next view. Each name is the one its callers use.
 */
public final class WidgetFactory {

    static <T extends CalendarHost> T next(int prevId, Map map, CalendarHost prev, T element) {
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

    public static ButtonView createChildButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createNested(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createPoint(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putContainerAndNewImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putAndNewImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static WeekLayout createWeekButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static WeekLayout putAndNewLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static TextElement createTextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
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

    public static Intent chainIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent createClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent applyFillInIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent buildIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }
}
