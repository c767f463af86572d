/*
 * Binds the layout's add and refresh buttons at construction; the inner Themer tints both with the
 * request's text colour each time setRequest is called.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The target widget's empty view and its add and refresh buttons, tinted in the text colour.
 */
public class WidgetViews {
    /**
     * The only non-final field; nothing here assigns it, so it stays null until set from outside.
     */
    public CalendarHost empty;
    public final ButtonView addHost;
    public final ButtonView refreshHost;
    public final Themer themer = new Themer();

    public WidgetViews(RenderedWidget layout) {
        addHost = new ButtonView(layout, R.id.add_btn);
        refreshHost = new ButtonView(layout, R.id.refresh_btn);
    }

    public class Themer {
        public void setRequest(RenderRequest request) {
            addHost.setTint(request.textColor);
            refreshHost.setTint(request.textColor);
        }
    }
}
