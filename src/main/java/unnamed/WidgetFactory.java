/*
 * Wraps view ids of a RenderedWidget in CalendarHost element objects and records each finished
 * element in a map the caller owns, keyed by its view id. A builder walks a layout one element at
 * a time and feeds each returned element back in as prev on the next call. Because next is bounded
 * by T extends CalendarHost, ButtonView, TextElement, WeekLayout, CalendarHostView and
 * ContainerView are all CalendarHost kinds. The element returned by the last call of a chain stays
 * out of the map unless it is stored some other way. Tap wiring goes through chain, which
 * registers an intent on the layout and returns that same object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.Map;

/**
 * Builds a widget's elements and taps in a chain. An element call puts the previous element into
 * the map under its id and returns the new one; an intent call makes a view's tap reach the
 * widget's hooks and hands the intent on to the next view. Each name is the one its callers use.
 */
public final class WidgetFactory {

    /**
     * Stores prev under prevId and then returns element. The element was already built as an
     * argument, so its constructor runs before the put. A repeated prevId replaces the element
     * stored earlier, as Map.put does. Example: next(3, map, title, text7) leaves map holding 3 ->
     * title and returns text7, which the caller passes as prev with prevId 7 next time.
     */
    static <T extends CalendarHost> T next(int prevId, Map map, CalendarHost prev, T element) {
        map.put(prevId, prev);
        return element;
    }

    /**
     * Registers intent as the tap of viewId on layout, then returns the same Intent object so the
     * caller can hand it on to the next view without building another.
     */
    private static Intent chain(RenderedWidget layout, int viewId, Intent intent) {
        layout.setClickIntent(viewId, intent);
        return intent;
    }

    /**
     * Stores prev under prevId and returns a ButtonView bound to layout and id.
     */
    public static ButtonView createButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Same chain step as createButton; the new element is a ButtonView for id.
     */
    public static ButtonView addRootButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; prev goes into the map before the button is returned.
     */
    public static ButtonView addNumberButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Returns a new ButtonView; nothing is stored for the new id yet.
     */
    public static ButtonView createChipButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Yields a ButtonView for id after storing prev under prevId.
     */
    public static ButtonView createImageView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Plain ButtonView step; the map gains or replaces the entry prevId -> prev.
     */
    public static ButtonView create(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step: stores prev and returns a TextElement for id on layout.
     */
    public static TextElement createLeft(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Returns a TextElement; two calls with the same prevId leave only the second prev stored.
     */
    public static TextElement createRight(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Example: prevId 4 and id 9 leave map[4] = prev and return the TextElement for view 9.
     */
    public static TextElement createText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to createText.
     */
    public static TextElement createLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; the returned element becomes prev for the following call.
     */
    public static TextElement addTextView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Stores prev, then yields a TextElement bound to id.
     */
    public static TextElement addTitleView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; the map records prev, never the button just returned.
     */
    public static ButtonView bindRootButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Stores prev under prevId and returns a fresh ButtonView for id.
     */
    public static ButtonView bindBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Builds a new ButtonView on every call, even for an id used before.
     */
    public static ButtonView createSquare(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to createButton.
     */
    public static ButtonView createBgImg(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * WeekLayout step: prev is stored and a WeekLayout for id is returned.
     */
    public static WeekLayout createScanBox(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * Returns a WeekLayout after putting prev into the map.
     */
    public static WeekLayout bindClickLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * The only step here that yields a CalendarHostView; prev is stored as usual.
     */
    public static CalendarHostView createSquareHost(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new CalendarHostView(layout, id));
    }

    /**
     * TextElement step; stores prev before returning the element for id.
     */
    public static TextElement createName(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Sets intent as the tap of viewId and returns it for the next view.
     */
    public static Intent createIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step identical to createIntent, through chain.
     */
    public static Intent attachAction(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A bare intent: in the app's preview a tap reaches the widget's hook and opens nothing. */
    public static void disableClick(RenderedWidget layout, int viewId) {
        // Builds a fresh Intent on each call, so no extras carry over from another view.
        chain(layout, viewId, new Intent());
    }

    /** A log line that starts with text. */
    public static StringBuilder newBuilder(String text) {
        // The StringBuilder constructor throws NullPointerException when text is null.
        return new StringBuilder(text);
    }

    /** A log line of the error e that starts with text. */
    public static StringBuilder errorBuilder(Throwable e, String text) {
        // Only text seeds the builder; the caller appends the rest of the line.
        return new StringBuilder(text);
    }

    /**
     * Tap step through chain; returns the intent it registered.
     */
    public static Intent chainIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Registers intent on viewId and returns it unchanged.
     */
    public static Intent createClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step; the returned intent can be registered on several views in turn.
     */
    public static Intent buildIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void bindVipLaunch(RenderedWidget layout, int viewId) {
        // Calls setClickIntent directly instead of chain; the effect matches bindRootClick, but no
        // intent is returned.
        layout.setClickIntent(viewId, new Intent());
    }

    /**
     * Wall-clock milliseconds since the epoch, read from System.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Tap step through chain, identical to createIntent.
     */
    public static Intent withClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step; the returned reference is the argument itself.
     */
    public static Intent withClickTarget(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * ButtonView step; stores prev, whatever element kind it is, under prevId.
     */
    public static ButtonView createButtonAfterContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the previous element goes into the map.
     */
    public static ButtonView createButtonAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step after any element: prev is stored and a button is returned.
     */
    public static ButtonView createButtonAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the entry prevId -> prev is added or replaced.
     */
    public static ButtonView createButtonAfterLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to bindBackground.
     */
    public static ButtonView bindNextBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Returns a ButtonView for id once prev is stored.
     */
    public static ButtonView bindIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * WeekLayout step; stores prev and returns the layout element for id.
     */
    public static WeekLayout createLayoutAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * TextElement step; prev is stored under prevId.
     */
    public static TextElement createTextAfterLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Example: prevId 12 and id 13 store prev at 12 and return the TextElement for view 13.
     */
    public static TextElement createTextAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to createText.
     */
    public static TextElement createTextAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; the new element enters the map only when a later call stores it.
     */
    public static TextElement bindTitle(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Tap step through chain; returns the same intent.
     */
    public static Intent applyClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void bindRootClick(RenderedWidget layout, int viewId) {
        // Same effect as bindVipLaunch, but routed through chain.
        chain(layout, viewId, new Intent());
    }

    /**
     * The time comes from UsageStatsUtils.currentTime, not from System as in currentTimeMillis.
     */
    public static long now() {
        return UsageStatsUtils.currentTime();
    }

    /**
     * Appends to the given builder and changes it: builder "k", id 5 and suffix "_a" give "k5_a",
     * and the builder keeps that text.
     */
    public static String buildKey(StringBuilder builder, int id, String suffix) {
        return builder.append(id).append(suffix).toString();
    }

    /**
     * Example: ("a=", "1", ";") gives a builder holding "a=1;".
     */
    public static StringBuilder newMessage(String first, String value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView createChildButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to createButton.
     */
    public static ButtonView createNested(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Returns a ButtonView for id after the map put.
     */
    public static ButtonView createPoint(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; stores the previous element and returns the new button.
     */
    public static ButtonView putContainerAndNewImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; a repeated prevId overwrites the stored element.
     */
    public static ButtonView putAndNewImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * WeekLayout step; it returns a WeekLayout, not a ButtonView.
     */
    public static WeekLayout createWeekButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * WeekLayout step; prev goes into the map first.
     */
    public static WeekLayout putAndNewLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * TextElement step; it returns a TextElement, not a ButtonView.
     */
    public static TextElement createTextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Tap step through chain; returns the same intent.
     */
    public static Intent applyFillInIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Appends value and then suffix to builder and returns the builder's whole text: builder "Day
     * ", value 3 and suffix "." give "Day 3.".
     */
    public static String buildString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Delegates to buildString, so it also changes the passed builder.
     */
    public static String formatDay(StringBuilder builder, int value, String suffix) {
        return buildString(builder, value, suffix);
    }

    /**
     * Same as formatDay: buildString on the given builder.
     */
    public static String appendText(StringBuilder builder, int value, String suffix) {
        return buildString(builder, value, suffix);
    }

    /**
     * ButtonView step; prev is stored first.
     */
    public static ButtonView bindChild(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to createButton.
     */
    public static ButtonView bindButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the returned button reaches the map only through a later call.
     */
    public static ButtonView bindPointWrap(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step that stores prev under prevId.
     */
    public static ButtonView putContainerCreateButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; prev may be any CalendarHost kind.
     */
    public static ButtonView putLabelCreateIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to putLabelCreateIcon.
     */
    public static ButtonView putLayoutCreateIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * The only step here that yields a ContainerView; prev is stored as usual.
     */
    public static ContainerView linkContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ContainerView(layout, id));
    }

    /**
     * TextElement step; stores prev and returns the text element for id.
     */
    public static TextElement bindTimeText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to createText.
     */
    public static TextElement bindTitleText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; after it the map holds every chained element except the one just returned.
     */
    public static TextElement bindSubsequentText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement bindText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; prev is stored under prevId.
     */
    public static TextElement bindWeek(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to bindText.
     */
    public static TextElement bindPointText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Example: prevId 20 and id 21 leave map[20] = prev and return the TextElement for view 21.
     */
    public static TextElement linkText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; stores the previous element first.
     */
    public static TextElement putTextCreateText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; a repeated prevId replaces the earlier entry.
     */
    public static TextElement putLabelCreateLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step after any element kind.
     */
    public static TextElement putIconCreateLabel(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * Tap step through chain.
     */
    public static Intent buildClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step; returns the registered intent for reuse.
     */
    public static Intent attachIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step identical to attachIntent.
     */
    public static Intent attachClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Registers intent through chain and returns that same Intent object.
     */
    public static Intent createPendingIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step through chain.
     */
    public static Intent bindIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * TextElement step through next.
     */
    public static TextElement createTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /** The screen where a VIP is bought. */
    public static Intent getSdkRoot(Context context) {
        // setClassName ties the component to the context's own package, so the class named by
        // UsageStatsUtils.getVipPageTarget is looked up there.
        return new Intent().setClassName(context, UsageStatsUtils.getVipPageTarget());
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView buttonView(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the text element passed as prev is stored.
     */
    public static ButtonView putTextNextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the previous button is stored under prevId.
     */
    public static ButtonView putButtonNextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the previous element is stored under prevId.
     */
    public static ButtonView putContainerNextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement textElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to textElement.
     */
    public static TextElement layoutTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; prev is stored first.
     */
    public static TextElement putButtonNextText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; example: prevId 30 and id 31 give map[30] = prev.
     */
    public static TextElement putTextNextText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step; prev may be a WeekLayout or any other CalendarHost.
     */
    public static TextElement putWeekNextText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * WeekLayout step; stores prev and returns a WeekLayout for id.
     */
    public static WeekLayout putButtonNextWeek(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * Tap step through chain.
     */
    public static Intent bindClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Tap step; returns the intent it registered.
     */
    public static Intent fillInClick(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * Same as newBuilder: a new builder seeded with text, which must not be null.
     */
    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Plain concatenation; a null argument appears as the text "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView createBox(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to createButton.
     */
    public static ButtonView createImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView createButtonElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement createChainedTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /** A tap on viewId reaches the widget's click hook. */
    public static void setInternalClick(RenderedWidget layout, int viewId) {
        // A new bare Intent per call, registered through chain.
        chain(layout, viewId, new Intent());
    }

    /** Appends value, then the closing quote, then the next label. */
    public static StringBuilder appendQuoted(StringBuilder builder, String value, char quote, String next) {
        // Example: builder "x=\"", value "1", quote '"' and next " y=" leave the builder holding
        // x="1" y=.
        return builder.append(value).append(quote).append(next);
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView makeButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to makeButton.
     */
    public static ButtonView makeButtonNext(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step; prev is stored first.
     */
    public static TextElement makeTextAfter(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to makeTextAfter.
     */
    public static TextElement makeText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; a repeated prevId replaces the stored element.
     */
    public static ButtonView makeButtonFrom(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement makeTextFrom(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView makeButtonAfter(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * WeekLayout step; returns a WeekLayout for id.
     */
    public static WeekLayout makeHost(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView addButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to addButton.
     */
    public static ButtonView addImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step; prev is stored first.
     */
    public static TextElement addTextAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement addTextChild(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView addButtonFrom(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step identical to createText.
     */
    public static TextElement addText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; at the start of a chain prev is still stored under prevId.
     */
    public static ButtonView addButtonFirst(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Returns a WeekLayout, not a TextElement, after storing prev.
     */
    public static WeekLayout addTextAfter(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * Tap step through chain.
     */
    public static Intent bindFillInIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView createBackground(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step; prev is stored first.
     */
    public static TextElement createTitle(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step identical to createButton.
     */
    public static ButtonView createFrame(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * WeekLayout step; returns a WeekLayout for id.
     */
    public static WeekLayout createImageLayout(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView createIcon(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step through next.
     */
    public static ButtonView chainButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to chainButton.
     */
    public static ButtonView chainTitleButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Returns a WeekLayout after storing prev.
     */
    public static WeekLayout chainContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new WeekLayout(layout, id));
    }

    /**
     * TextElement step through next.
     */
    public static TextElement bindTextElement(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; the previous element is stored.
     */
    public static ButtonView chainTextButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Tap step through chain; returns the same intent.
     */
    public static Intent setClickIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * ButtonView step; prev is stored under prevId.
     */
    public static ButtonView addButtonInContainer(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step; the previous button goes into the map.
     */
    public static ButtonView addButtonAfterButton(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step; the previous text element goes into the map.
     */
    public static TextElement addTextAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step after a text element.
     */
    public static ButtonView addButtonAfterText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Tap step through chain.
     */
    public static Intent attachClick(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }

    /**
     * ButtonView step; stores prev and returns a ButtonView for id.
     */
    public static ButtonView chainContainerToImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * ButtonView step identical to chainContainerToImage.
     */
    public static ButtonView chainImageToImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * TextElement step; prev is stored under prevId.
     */
    public static TextElement chainImageToText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * TextElement step identical to chainImageToText.
     */
    public static TextElement chainLayoutToText(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new TextElement(layout, id));
    }

    /**
     * ButtonView step; stores the previous text element.
     */
    public static ButtonView chainTextToImage(int prevId, Map map, CalendarHost prev, RenderedWidget layout, int id) {
        return next(prevId, map, prev, new ButtonView(layout, id));
    }

    /**
     * Tap step through chain; returns the registered intent.
     */
    public static Intent addFillInIntent(RenderedWidget layout, int viewId, Intent intent) {
        return chain(layout, viewId, intent);
    }
}
