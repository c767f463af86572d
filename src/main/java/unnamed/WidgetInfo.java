/*
 * Describes one widget class by reading its WidgetMeta annotation once in the constructor and
 * deriving the name and sizeType from it.
 */
package unnamed;

/**
 * A widget type as the app lists it: its class and its {@link WidgetMeta}.
 */
public class WidgetInfo {
    public final Class<? extends AbstractWidget> widgetClass;
    public final WidgetMeta meta;
    public final String name;
    /** Cells wide times 10 plus cells high; -1 for a custom size. */
    public final int sizeType;
    /** The custom size, "width x height" in dp, when sizeType is -1. */
    public String customSize;

    public WidgetInfo(Class<? extends AbstractWidget> widgetClass) {
        this.widgetClass = widgetClass;
        // getAnnotation returns null for a class without WidgetMeta, and the next line then
        // throws, so the class must carry the annotation.
        this.meta = widgetClass.getAnnotation(WidgetMeta.class);
        this.name = meta.widgetName();
        // meta must already be set here, because cellWidth and cellHeight read it. Example:
        // needWidth 0, previewWidth 4 and needHeight 2 give 4 * 10 + 2 = 42.
        this.sizeType = cellWidth() * 10 + cellHeight();
    }

    /** Cells wide on the home screen. */
    public int cellWidth() {
        // A positive needWidth wins; zero or a negative value falls back to previewWidth.
        return meta.needWidth() > 0 ? meta.needWidth() : meta.previewWidth();
    }

    /** Cells high on the home screen. */
    public int cellHeight() {
        // Same rule for height: a positive needHeight wins, otherwise previewHeight.
        return meta.needHeight() > 0 ? meta.needHeight() : meta.previewHeight();
    }
}
