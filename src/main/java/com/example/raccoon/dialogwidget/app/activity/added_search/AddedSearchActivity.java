/*
 * Lists the widgets already placed on the home screen, filtered by the typed text, and opens the
 * design screen for a tapped one with its serial id so that it edits that placed widget.
 * afterTextChanged rebuilds the whole list on every edit, and results coming back from the design
 * screens are folded into changed.
 */
package com.example.raccoon.dialogwidget.app.activity.added_search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import unnamed.AddedSearchCloseListener;
import unnamed.UiUtils;
import unnamed.WidgetRecord;

/**
 * The widgets placed on the home screen, searchable by name; a tap opens one's design screen.
 * Closing returns RESULT_OK when a design was saved.
 */
public class AddedSearchActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Becomes true once any design screen opened from here returns RESULT_OK and is never reset,
     * so several edits still read as one change.
     */
    public boolean changed;
    private EditText input;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_search);
        input = findViewById(R.id.input);
        list = findViewById(R.id.result_list);
        findViewById(R.id.close_btn).setOnClickListener(new AddedSearchCloseListener(this));
        input.addTextChangedListener(this);
        // Runs the filter once with the starting text so the list is filled before the user types
        // anything.
        afterTextChanged(input.getText());
    }

    /** Hides the keyboard before the screen closes. */
    public void beforeFinish() {
        UiUtils.hideSoftInput(getCurrentFocus(), input);
    }

    @Override
    public void afterTextChanged(Editable s) {
        list.removeAllViews();
        for (WidgetRecord record : AppWidgetCenter.INSTANCE.records()) {
            // Matches any part of the name against the trimmed text, so a blank or all-space query
            // lists every record.
            if (record.info.name.contains(s.toString().trim())) {
                View row = getLayoutInflater().inflate(R.layout.item_search_result, list, false);
                ((TextView) row.findViewById(R.id.widget_name)).setText(record.info.name);
                row.setOnClickListener(v -> startActivityForResult(WidgetDesignActivity.intentFor(this, record.info)
                        .putExtra(AppWidgetCenter.EXTRA_SERIAL_ID, record.serialId), 1));
                list.addView(row);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; only the result code decides.
        changed |= resultCode == RESULT_OK;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
