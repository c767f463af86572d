package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a widget's list rows in a ListView inside the app, as the home screen would.
 */
public class WidgetListAdapter<T> extends BaseAdapter {
    public final RenderRequest request;
    public final ItemAdapter adapter;
    private List<T> items = new ArrayList<>();

    public WidgetListAdapter(RenderRequest request, ItemAdapter adapter) {
        this.request = request;
        this.adapter = adapter;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Loads the rows from the adapter. */
    @SuppressWarnings("unchecked")
    public void load() {
        setItems((List<T>) adapter.loadItems(request));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(request, position, items.get(position)).apply(request.context, parent);
    }
}
