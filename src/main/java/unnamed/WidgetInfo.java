package unnamed;

/**
 * A widget type as the app lists it: its class and its {@link WidgetMeta}.
 */
public class WidgetInfo {
    public final Class<? extends AbstractWidget> widgetClass;
    public final WidgetMeta meta;
    public final String name;

    public WidgetInfo(Class<? extends AbstractWidget> widgetClass) {
        this.widgetClass = widgetClass;
        this.meta = widgetClass.getAnnotation(WidgetMeta.class);
        this.name = meta.widgetName();
    }

    /** Cells wide on the home screen. */
    public int cellWidth() {
        return meta.needWidth() > 0 ? meta.needWidth() : meta.previewWidth();
    }

    /** Cells high on the home screen. */
    public int cellHeight() {
        return meta.needHeight() > 0 ? meta.needHeight() : meta.previewHeight();
    }
}
