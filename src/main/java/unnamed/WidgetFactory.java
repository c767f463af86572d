package unnamed;

import android.content.Intent;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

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

    public static Intent chainIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent createClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent buildIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void bindVipLaunch(RenderedWidget layout, int viewId) {
        layout.setClickIntent(viewId, new Intent());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Intent withClickTarget(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A message about e, beginning with prefix. */
    public static StringBuilder errorBuilder(Throwable e, String prefix) {
        return new StringBuilder(prefix);
    }

    public static ButtonView createButtonAfterContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createButtonAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createButtonAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createButtonAfterLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindNextBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView bindIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static WeekLayout createLayoutAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static WeekLayout bindClickLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    public static TextElement createTextAfterLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement createTextAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement createTextAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement bindTitle(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static Intent applyClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    public static Intent attachAction(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void bindRootClick(RenderedWidget layout, int viewId) {
        chain(layout, viewId, new Intent());
    }

    public static long now() {
        return UsageStatsUtils.currentTime();
    }

    public static ButtonView createBox(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static ButtonView createButtonElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    public static TextElement createTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static TextElement createChainedTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    public static Intent buildClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void setInternalClick(RenderedWidget layout, int viewId) {
        chain(layout, viewId, new Intent());
    }
}
