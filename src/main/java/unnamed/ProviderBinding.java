/*
 * Runtime annotation that marks a class with the SDKWidgetProvider subclass it is placed with.
 */
package unnamed;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the provider a widget is placed with.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderBinding {
    /**
     * Has to name a provider class; runtime retention lets reflection read it through
     * getAnnotation.
     */
    Class<? extends SDKWidgetProvider> value();
}
