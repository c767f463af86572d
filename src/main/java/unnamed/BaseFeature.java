/*
 * Attaches a design panel to a widget's design screen. attachTo reads the widget class's
 * @WidgetBinding. When the class named there is a BaseFeature, attachTo creates it, inflates its
 * binding into the parent and fills it from the design config. putStyleValue then writes each
 * change back, redraws the preview and refreshes the panel.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/**
 * A panel of a widget's design screen: its view is the binding named by the type argument. A
 * widget whose @WidgetBinding class is a feature shows it there.
 */
public abstract class BaseFeature<VB extends ViewBinding> {
    public VB vb;
    public WidgetDesignActivity host;

    /** Shows the feature of host's widget, if it has one, in parent. */
    public static void attachTo(WidgetDesignActivity host, ViewGroup parent) {
        // The widget class must carry @WidgetBinding; otherwise getAnnotation returns null and
        // this line throws NullPointerException.
        Class<?> design = host.designState.widgetInfo.widgetClass.getAnnotation(WidgetBinding.class).value();
        // Design classes that are not features are skipped, and nothing is attached.
        if (BaseFeature.class.isAssignableFrom(design)) {
            try {
                // The feature class needs a public no-argument constructor; a reflective failure
                // is rethrown as IllegalStateException.
                BaseFeature<?> feature = (BaseFeature<?>) design.getConstructor().newInstance();
                // host is set first so that getContext works during inflation, initView and
                // loadHeadList.
                feature.host = host;
                // attach is true, so the binding's root is added to parent during inflation.
                feature.vb = BaseFragment.inflateBinding(feature, host.getLayoutInflater(), parent, true);
                feature.initView(host.designState.config);
                feature.loadHeadList(host.designState.config);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Context getContext() {
        return host;
    }

    public abstract void initView(ThemeConfig style);

    /** Shows the settings of style; called after initView and after each change. */
    public void loadHeadList(ThemeConfig style) {
    }

    /** Sets key of the designed widget's settings and redraws the preview. */
    public void putStyleValue(String key, String value) {
        // The config is written before the preview redraws, and the list then reloads from the
        // updated config.
        host.designState.config.put(key, value);
        host.refreshPreview();
        loadHeadList(host.designState.config);
    }
}
