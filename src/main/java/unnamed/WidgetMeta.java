/*
 * Runtime-retained annotation read through WidgetInfo.meta: WidgetRegistry.all drops types whose
 * enable() is false, and WidgetRegistry.get matches on widgetId().
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a widget type: its id, name, size in cells (needWidth/needHeight on the home screen,
 * previewWidth/previewHeight in the app) and how the app lists it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetMeta {
    /**
     * WidgetRegistry.get returns the first enabled type with this value, so duplicates hide the
     * later type.
     */
    int widgetId();

    String widgetName();

    int searchId();

    int previewWidth();

    int previewHeight();

    String widgetDescription() default "";

    /** Cells on the home screen; 0 takes the preview's. */
    int needWidth() default 0;

    int needHeight() default 0;

    String[] tags() default {};

    /** Lowest SDK that shows the live preview. */
    int previewViewApi() default 0;

    boolean canHorResize() default true;

    boolean canVerResize() default true;

    boolean needVip() default false;

    /**
     * False removes the type from WidgetRegistry.all and so makes get return null for its id.
     */
    boolean enable() default true;
}
