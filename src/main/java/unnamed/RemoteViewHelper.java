/*
 * Each put method wraps the view id of layout in a new element and passes it, with the previous
 * id, the map and the previous element, to WidgetFactory.next, returning what that gives back. The
 * three image methods all build the same ButtonView; putThenLayout builds a ContainerView.
 */
package unnamed;

import java.util.Map;

/**
 * The element chain of WidgetFactory under the names the Stardew Valley widgets use, and their
 * string helper.
 */
public final class RemoteViewHelper {
    public static ButtonView putLayoutThenImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putThenImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView putWrapThenImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ContainerView putThenLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.next(prevId, map, prev, new ContainerView(layout, id));
    }

    /**
     * Appends to builder itself, so the builder keeps the text; e.g. a builder holding "w", value
     * 5 and suffix "px" gives "w5px".
     */
    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
