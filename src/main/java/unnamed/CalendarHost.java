/*
 * Wraps one view id of a RenderedWidget, so callers can set its visibility, padding, colours,
 * clicks and children without repeating the id. Every method only forwards a call to layout with
 * viewId, so nothing is cached here and each call is recorded in the order it is made. Subclasses
 * use layout and viewId directly for calls of their own.
 */
package unnamed;

import android.widget.RemoteViews;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * One view of a widget's layout, by id: the base of the element wrappers.
 */
public abstract class CalendarHost {
    /**
     * Shared by every wrapper built on the same widget layout; all of them record into it.
     */
    public final RenderedWidget layout;
    public final int viewId;

    protected CalendarHost(RenderedWidget layout, int viewId) {
        this.layout = layout;
        this.viewId = viewId;
    }

    public void setVisibility(int visibility) {
        layout.setViewVisibility(viewId, visibility);
    }

    /** A tap reaches the widget's hooks with intent's extras (see RenderedWidget#setClickIntent). */
    public void setClickIntent(Intent intent) {
        layout.setClickIntent(viewId, intent);
    }

    /** A tap sends intent. */
    public void setClickIntent(PendingIntent intent) {
        layout.setOnClickPendingIntent(viewId, intent);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        layout.setViewPadding(viewId, left, top, right, bottom);
    }

    /** The clock layout's inset in px (IntentLauncher#createBackground). */
    public void setBackground(int px) {
        // Not a drawable: the inset becomes equal padding on all four sides through setOffset.
        setOffset(px);
    }

    /** Padding of px on every side. */
    public void setOffset(int px) {
        layout.setViewPadding(viewId, px, px, px, px);
    }

    /** Removes the views added to this view group. */
    public void init() {
        // Same effect as clearChildren: both remove every child of the group.
        layout.removeAllViews(viewId);
    }

    /** Removes the view group's children. */
    public void clearChildren() {
        layout.removeAllViews(viewId);
    }

    /** Shows child in the view group (after clearChildren, as its only child). */
    public void setContent(RemoteViews child) {
        // Appends without clearing, so calling it twice leaves two children.
        addChild(child);
    }

    public void addChild(RemoteViews child) {
        layout.addView(viewId, child);
    }

    /** The view's background colour. */
    public void setColor(int color) {
        // Recorded as a call by method name, so the target view must have a
        // setBackgroundColor(int).
        layout.setInt(viewId, "setBackgroundColor", color);
    }

    /** A divider's colour: the view's background. */
    public void setBreakLineColor(int color) {
        // Same call as setColor, because a divider is coloured through its background.
        layout.setInt(viewId, "setBackgroundColor", color);
    }
}
