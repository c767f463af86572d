/*
 * Plain data holder; every field except systemWidgetId is final, so only the system id can be
 * reassigned after construction.
 */
package unnamed;

/**
 * A placed widget: its system id, type, serial id, settings and the provider it was placed with.
 */
public class WidgetRecord {
    public int systemWidgetId;
    public final WidgetInfo info;
    public final String serialId;
    public final ThemeConfig config;
    public final Class<?> provider;

    public WidgetRecord(int systemWidgetId, WidgetInfo info, String serialId, ThemeConfig config, Class<?> provider) {
        this.systemWidgetId = systemWidgetId;
        this.info = info;
        this.serialId = serialId;
        this.config = config;
        this.provider = provider;
    }
}
