/*
 * Adds nothing: it passes the request and adapter straight to WidgetListAdapter.
 */
package unnamed;

/**
 * WidgetListAdapter under the name some widgets use.
 */
public class AdapterWrapper<T> extends WidgetListAdapter<T> {
    public AdapterWrapper(RenderRequest request, ItemAdapter adapter) {
        super(request, adapter);
    }
}
