/*
 * Adds nothing to WidgetListAdapter; the constructor hands request and adapter straight to it.
 */
package unnamed;

/**
 * WidgetListAdapter under the name some widgets use.
 */
public class RemoteListAdapter<T> extends WidgetListAdapter<T> {
    public RemoteListAdapter(RenderRequest request, ItemAdapter adapter) {
        super(request, adapter);
    }
}
