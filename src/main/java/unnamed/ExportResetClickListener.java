package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

// Closes the export panel and resets the export state.
public final class ExportResetClickListener implements View.OnClickListener {
    public final WidgetDesignActivity activity;

    public ExportResetClickListener(WidgetDesignActivity widgetDesignActivity) {
        this.activity = widgetDesignActivity;
    }

    @Override
    public final void onClick(View view) {
        // Empties and hides the export panel before the export fields are reset.
        WidgetDesignActivity designActivity = this.activity;
        designActivity.binding.wrapExport.removeAllViews();
        designActivity.binding.wrapExport.setVisibility(View.GONE);
        designActivity.exporting = false;
        designActivity.exportIndex = 0;
        designActivity.exportStartTime = UsageStatsUtils.currentTime();
        // Runs last so the refresh sees the cleared flag, zero index and new start time.
        designActivity.refreshExportState();
    }
}
