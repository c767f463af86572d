package unnamed;

import android.content.Context;
import android.graphics.Point;

/**
 * What a widget is drawn with: its settings (a copy, so drawing may write defaults into it), the
 * size in pixels and the colours and night mode that AppWidgetCenter's request handler fills in.
 */
public class RenderRequest {
    public final AbstractWidget widget;
    public final Context context;
    public final ThemeConfig config;
    public Point size;
    public boolean nightMode;
    public int textColor;
    public int backgroundColor;
    public int accentColor;
    public int alpha;
    /** True when the settings give the background a colour of their own. */
    public boolean isCustomized;

    public RenderRequest(AbstractWidget provider, Context ctx, ThemeConfig style) {
        this.widget = provider;
        this.context = ctx;
        this.config = new ThemeConfig(String.valueOf(style));
    }
}
