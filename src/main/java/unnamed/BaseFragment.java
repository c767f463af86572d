/*
 * Base for widget pages. onCreateView reads the widget id from the arguments and inflates the
 * binding named by the subclass's type argument. onViewCreated then calls loadData, and
 * notifyDataChanged asks AppWidgetCenter to redraw that widget. BaseFeature shares inflateBinding.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A page that DialogActivity hosts for a widget: its view is the binding named by the type
 * argument; loadData() fills it once it is made.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends BaseDialogFragment {
    public VB binding;
    /** The system id of the widget that opened the page, -1 for none. */
    public int widgetId;

    /** The binding named by owner's type argument, inflated into parent. */
    @SuppressWarnings("unchecked")
    public static <VB> VB inflateBinding(Object owner, LayoutInflater inflater, ViewGroup parent, boolean attach) {
        Type type = owner.getClass().getGenericSuperclass();
        // Walks up to the nearest parameterized superclass and uses its first type argument. A
        // hierarchy without one reaches Object's null superclass and throws NullPointerException.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            // The type argument must be a class with a static inflate(LayoutInflater, ViewGroup,
            // boolean), as generated view bindings have.
            return (VB) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0])
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, attach);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the page has no arguments; a missing
        // id key gives -1.
        widgetId = requireArguments().getInt(AppWidgetCenter.EXTRA_SYSTEM_ID, -1);
        binding = inflateBinding(this, inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadData();
    }

    public abstract void loadData();

    /** Draws the widget that opened the page again. */
    public void notifyDataChanged() {
        AppWidgetCenter.INSTANCE.updateWidget(widgetId);
    }
}
