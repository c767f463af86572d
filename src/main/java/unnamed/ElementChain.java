/*
 * Forwards each call unchanged to WidgetFactory. The button and text factories take the previous
 * element's id, map and host plus the new id, and bindAndPass chains an intent onto a view.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * WidgetFactory's chain under the names some widgets use.
 */
public final class ElementChain {
    public static ButtonView putAndNewButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.createButton(prevId, map, prev, layout, id);
    }

    public static TextElement putButtonAndNewText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return WidgetFactory.createText(prevId, map, prev, layout, id);
    }

    public static TextElement putTextAndNewText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        // Makes the same call as putButtonAndNewText; only the names differ, not the result.
        return WidgetFactory.createText(prevId, map, prev, layout, id);
    }

    public static Intent bindAndPass(RenderedWidget layout, int viewId, Intent intent) {
        return WidgetFactory.chainIntent(layout, viewId, intent);
    }
}
