/*
 * A third annotation of the same shape as WidgetLink and WidgetOwner: runtime retention on types,
 * holding one AbstractWidget subclass.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the widget a provider places: a new id of that provider is bound to it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetProvider {
    Class<? extends AbstractWidget> value();
}
