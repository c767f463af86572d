/*
 * Fills a bottom sheet with a plain ListView of the login_areas string array. Tapping a row passes
 * the code part of that entry to onAreaSelectListener, which the caller must set before any tap.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet listing phone areas ("+86 中国大陆"); a tap hands the area code to the listener.
 */
public class AreaPickerDialog extends BottomSheetDialog {
    public AreaSelectListener onAreaSelectListener;

    public AreaPickerDialog(Context context) {
        super(context);
        String[] areas = context.getResources().getStringArray(R.array.login_areas);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, areas));
        // split(" ")[0] keeps the text before the first space, so the entry "+86 中国大陆" yields
        // "+86". If the listener is still null when a row is tapped, this throws
        // NullPointerException.
        list.setOnItemClickListener((parent, view, position, id) -> onAreaSelectListener.onAreaSelected(areas[position].split(" ")[0]));
        setContentView(list);
    }
}
