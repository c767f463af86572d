/*
 * Forwards element creation to WidgetFactory: both button helpers call the same createButton with
 * identical arguments, and createTextElement calls createText, so the three differ only in name.
 */
package unnamed;

import java.util.Map;

/**
 * The element chain and string helpers under the names the picture widget uses.
 */
public final class WidgetUtils {
    public static ButtonView createParentButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.createButton(prevId, map, prev, layout, id);
    }

    public static TextElement createTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.createText(prevId, map, prev, layout, id);
    }

    public static ButtonView createIconButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.createButton(prevId, map, prev, layout, id);
    }

    /**
     * Changes the caller's builder in place; a builder holding a, with separator / and name b,
     * returns a/b and keeps that text.
     */
    public static String buildPath(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    public static StringBuilder messageBuilder(Throwable error, String message) {
        return new StringBuilder(message);
    }
}
