package unnamed;

import java.util.List;

/**
 * The rows of a widget's list, typed: loaded as T, each drawn as a row layout.
 */
public abstract class AbstractAdapter<T> extends ItemAdapter {
    public abstract List<T> getItems(RenderRequest request);

    public abstract RenderedWidget bindItemView(RenderRequest request, int position, T item);

    @Override
    public List<?> loadItems(RenderRequest request) {
        return getItems(request);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RenderedWidget getView(RenderRequest request, int position, Object item) {
        return bindItemView(request, position, (T) item);
    }
}
