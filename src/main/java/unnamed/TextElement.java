/*
 * Each setter records a change on layout, the RenderedWidget held by CalendarHost, for the view
 * viewId. All the size overloads end in setTextViewTextSize; the forms that take only a size fix
 * the unit to sp.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.RemoteViews;

/**
 * A TextView of a widget's layout.
 */
public class TextElement extends CalendarHost {
    public TextElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    public void setText(CharSequence text) {
        layout.setTextViewText(viewId, text);
    }

    public void setText(CharSequence text, boolean bold) {
        if (bold) {
            // Bold covers the whole text, from 0 to its length, with a single StyleSpan. When bold
            // is false, the text passes through unchanged.
            SpannableString span = new SpannableString(text);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text = span;
        }
        setText(text);
    }

    public void setTopMargin(int dp) {
        // Takes dp, not pixels, because the unit passed along is COMPLEX_UNIT_DIP.
        layout.setViewLayoutMargin(viewId, RemoteViews.MARGIN_TOP, dp, TypedValue.COMPLEX_UNIT_DIP);
    }

    public void setTextColor(int color) {
        layout.setTextColor(viewId, color);
    }

    /** Size in sp. */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int unit, float size) {
        layout.setTextViewTextSize(viewId, unit, size);
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        layout.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Java chooses among these overloads by argument type. setTextSize(12) takes the sp form,
     * while setTextSize(unit, 12) lands here with the unit as given.
     */
    public void setTextSize(int unit, int size) {
        layout.setTextViewTextSize(viewId, unit, size);
    }
}
