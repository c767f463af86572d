/*
 * Builds the design screen for one widget type. onCreate first decides whether it edits a widget
 * already placed, found through the serial id extra, or starts a new one from the class-name and
 * "config" extras, and fills designState, which every later step reads. The preview is sized by
 * one WidgetPreviewSizer run and drawn by a second, and refreshPreview redraws it from the current
 * ThemeConfig. export asks the home screen to pin a widget carrying the settings as a string and
 * shows a panel counting those requests. handleConfirm either pushes the settings to the placed
 * widget and returns RESULT_OK, or falls back to export.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignBinding;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.xxxlin.core.activity.BaseVBActivity;
import com.xxxlin.core.utils.ToastUtils;

import unnamed.AbstractWidget;
import unnamed.BaseFeature;
import unnamed.DismissDialogListener;
import unnamed.ExportResetClickListener;
import unnamed.RenderRequest;
import unnamed.ThemeConfig;
import unnamed.VipState;
import unnamed.WidgetDesignConfirmListener;
import unnamed.WidgetInfo;
import unnamed.WidgetPreviewSizer;
import unnamed.WidgetRecord;

/**
 * A widget's design: its live preview at its size, with settings given as JSON (extra "config");
 * export places it on the home screen, and confirm saves the settings of a placed one (or exports
 * a new one).
 */
public class WidgetDesignActivity extends BaseVBActivity<ActivityDesignBinding> {
    /**
     * Holds the fully qualified class name, which onCreate turns back into the widget class with
     * Class.forName.
     */
    public static final String EXTRA_WIDGET_CLASS = "widget_class";

    /** What is being designed: the widget type, its settings and the placed widget, if any. */
    public static class DesignState {
        public WidgetInfo widgetInfo;
        public ThemeConfig config;
        public WidgetRecord record;
    }

    /**
     * Shared with the listeners made in onCreate; record stays null for a new design, and that
     * null is what handleConfirm tests.
     */
    public final DesignState designState = new DesignState();
    /**
     * Not assigned in this class; showPreview passes it unchanged as the render size of every
     * preview request.
     */
    public Point previewSize;
    /**
     * Set to true between the two WidgetPreviewSizer runs in onCreate and never reset here, which
     * is what tells the two runs apart.
     */
    public boolean previewSizeReady;
    /**
     * exporting switches the export panel on, exportIndex counts export requests since the screen
     * opened (the second tap shows 2), and exportStartTime marks the latest request.
     */
    public boolean exporting;
    public int exportIndex;
    public long exportStartTime;
    /** The widget drawn in the preview box. */
    private AbstractWidget preview;

    /**
     * Builds the intent for a new design; callers editing a placed widget add
     * AppWidgetCenter.EXTRA_SERIAL_ID on top, as AddedSearchActivity does.
     */
    public static Intent intentFor(Context context, WidgetInfo info) {
        return new Intent(context, WidgetDesignActivity.class).putExtra(EXTRA_WIDGET_CLASS, info.widgetClass.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a missing serial id into the text "null", so recordOf always
        // receives a string; a null record selects the new-design branch.
        designState.record = AppWidgetCenter.INSTANCE.recordOf(String.valueOf(getIntent().getStringExtra(AppWidgetCenter.EXTRA_SERIAL_ID)));
        if (designState.record != null) {
            designState.widgetInfo = designState.record.info;
            // The settings are rebuilt from their string form into a new ThemeConfig, so edits
            // here work on that new object until handleConfirm saves them.
            designState.config = new ThemeConfig(designState.record.config.toString());
        } else {
            try {
                // asSubclass makes a class that is not an AbstractWidget fail with
                // ClassCastException; an unknown class name is rethrown as
                // IllegalArgumentException and ends the screen's creation.
                designState.widgetInfo = new WidgetInfo(Class.forName(getIntent().getStringExtra(EXTRA_WIDGET_CLASS)).asSubclass(AbstractWidget.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            designState.config = new ThemeConfig(getIntent().getStringExtra("config"));
        }
        setTitle(designState.widgetInfo.name);
        BaseFeature.attachTo(this, binding.wrapFeatures);
        binding.exportBtn.setOnClickListener(v -> export());
        binding.confirmBtn.setOnClickListener(v -> new CommAlertDialog(this, designState.widgetInfo.name,
                getString(R.string.design_confirm), new WidgetDesignConfirmListener(this), DismissDialogListener.INSTANCE).show());
        // The first run sizes the preview box, the second draws the preview in it.
        new WidgetPreviewSizer(this).run();
        previewSizeReady = true;
        new WidgetPreviewSizer(this).run();
    }

    /** The folder that "file://" pictures in the settings are read from. */
    public java.io.File getWidgetFileDir() {
        return getFilesDir();
    }

    /** Draws the widget with the current settings in the preview box. */
    public void refreshPreview() {
        // A placed widget previews under its own serial id, a new design under "preview_" plus its
        // type's widget id, the same key HomeFragment uses for its list previews.
        AbstractWidget widget = AppWidgetCenter.INSTANCE.previewWidget(designState.widgetInfo,
                designState.record != null ? designState.record.serialId : "preview_" + designState.widgetInfo.meta.widgetId(), designState.config);
        preview = widget;
        // The preview's own redraws (after a tap on it) draw it again while it is the one shown.
        widget.previewRedraw = () -> {
            // A later refreshPreview replaces preview, so redraw callbacks from an older widget
            // fail this identity check and do nothing.
            if (preview == widget) {
                showPreview(widget);
            }
        };
        showPreview(widget);
    }

    private void showPreview(AbstractWidget widget) {
        // Each draw builds a fresh request and view; the old view is removed first so the box
        // never holds two previews.
        RenderRequest request = AppWidgetCenter.INSTANCE.newRequest(widget);
        request.size = previewSize;
        binding.wrapWidgetPreview.removeAllViews();
        binding.wrapWidgetPreview.addView(widget.createView(request), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Asks the home screen to place a widget of this design; a VIP widget only for a VIP. */
    public void export() {
        // Stops only VIP widgets for non-VIP users; then nothing is pinned and no export field
        // changes.
        if (designState.widgetInfo.meta.needVip() && !VipState.isVip()) {
            ToastUtils.showText(getString(R.string.need_vip), Toast.LENGTH_SHORT);
            return;
        }
        exporting = true;
        exportIndex++;
        exportStartTime = UsageStatsUtils.currentTime();
        // The settings travel as their string form; the pin result is not awaited here, the panel
        // only shows that a request is pending.
        AppWidgetCenter.INSTANCE.requestPin(designState.widgetInfo.widgetClass, designState.config.toString());
        refreshExportState();
    }

    /** Shows the export panel while an export is asked for. */
    public void refreshExportState() {
        // Rebuilds the panel from scratch on each call, so repeated exports replace its text
        // rather than stacking rows.
        binding.wrapExport.removeAllViews();
        binding.wrapExport.setVisibility(exporting ? View.VISIBLE : View.GONE);
        if (exporting) {
            TextView state = new TextView(this);
            // exportIndex fills the format argument of the exporting string.
            state.setText(getString(R.string.exporting, exportIndex));
            Button reset = new Button(this);
            reset.setId(R.id.export_reset);
            reset.setText(android.R.string.cancel);
            reset.setOnClickListener(new ExportResetClickListener(this));
            binding.wrapExport.addView(state);
            binding.wrapExport.addView(reset);
        }
    }

    /** Saves the settings of the placed widget, or exports a new one. */
    public void handleConfirm() {
        // A design not yet placed has no system widget to update, so confirming pins a new one
        // instead and the screen stays open.
        if (designState.record == null) {
            export();
            return;
        }
        // Saves to the placed widget by its system id; RESULT_OK then lets a caller such as
        // AddedSearchActivity mark its list changed.
        AppWidgetCenter.INSTANCE.updateConfig(designState.record.systemWidgetId, designState.config.toString());
        setResult(RESULT_OK);
        finish();
    }
}
