/*
 * Base RecyclerView adapter. It inflates each row's binding by reflection from its second type
 * argument and hands that binding to onBind with the item. items is the backing list, which
 * callers change directly. The click listeners are read when a tap happens.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over items whose rows are the binding VB named by the type argument; a
 * tap or long tap on a row goes to the listener with the row's position and item.
 */
public abstract class BindingAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BindingAdapter.Holder> {
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(int position, T item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Context context;
    /**
     * Owned and changed by callers. After a change they must call a notify method so that rows
     * rebind with fresh positions.
     */
    public final List<T> items = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;
    public OnItemLongClickListener<T> onItemLongClickListener;

    public BindingAdapter(Context context) {
        this.context = context;
    }

    public abstract void onBind(int position, ViewBinding binding, T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Index 1 is VB. This needs a direct subclass with concrete type arguments; otherwise the
        // cast throws ClassCastException.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            // attachToParent is false because RecyclerView adds the row view itself.
            return new Holder((ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        onBind(position, holder.binding, item);
        // position and item are fixed when the row binds, while the listener field is read at tap
        // time, so the listener may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position, item);
        });
        // Returns false when there is no listener, leaving the long press unconsumed.
        holder.itemView.setOnLongClickListener(v -> onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
