/*
 * Adds no behaviour; the constructor passes request and adapter straight to WidgetListAdapter.
 */
package unnamed;

/**
 * WidgetListAdapter under the name some widgets use.
 */
public class WidgetAdapter<T> extends WidgetListAdapter<T> {
    public WidgetAdapter(RenderRequest request, ItemAdapter adapter) {
        super(request, adapter);
    }
}
