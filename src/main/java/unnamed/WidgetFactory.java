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

    public static String buildString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String formatDay(StringBuilder builder, int value, String suffix) {
        return buildString(builder, value, suffix);
    }

    public static String appendText(StringBuilder builder, int value, String suffix) {
        return buildString(builder, value, suffix);
    }

    public static ButtonView bindChild(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindPointWrap(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putContainerCreateButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putLabelCreateIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putLayoutCreateIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ContainerView linkContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ContainerView(layout, id));
    }

    public static TextElement bindTimeText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindTitleText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindSubsequentText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindTitle(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindWeek(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindPointText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement linkText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement putTextCreateText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement putLabelCreateLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement putIconCreateLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static Intent buildClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent attachIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent attachClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent createPendingIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent bindIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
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
