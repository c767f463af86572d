/*
 * Defines how a widget list gets its rows: subclasses load the items for a request, then build one
 * rendered row for each position.
 */
package unnamed;

import java.util.List;

/**
 * The rows of a widget's list: loaded for a request, each drawn as a row layout.
 */
public abstract class ItemAdapter {
    public abstract List<?> loadItems(RenderRequest request);

    public abstract RenderedWidget getView(RenderRequest request, int position, Object item);

    /**
     * Defaults to a single row layout; subclasses that use several layouts override it.
     */
    public int getViewTypeCount() {
        return 1;
    }
}
