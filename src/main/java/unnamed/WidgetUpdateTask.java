/*
 * Redraws one placed widget. It builds a RenderRequest for the provider and style and lets the
 * center's request handler process it. It then asks the provider for RemoteViews and pushes them
 * to the system widget id, logging the time taken by the whole run.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.umeng.analytics.MobclickAgent;

public final class WidgetUpdateTask implements Runnable {
    public final AppWidgetCenter center;
    public final AbstractWidget provider;
    public final ThemeConfig style;
    public final WidgetRecord widgetInfo;
    public final boolean autoUpdate;

    public WidgetUpdateTask(AppWidgetCenter center, AbstractWidget provider, ThemeConfig style, WidgetRecord widgetInfo, boolean autoUpdate) {
        this.center = center;
        this.provider = provider;
        this.style = style;
        this.widgetInfo = widgetInfo;
        this.autoUpdate = autoUpdate;
    }


    @Override
    public final void run() {
        final long begin = SystemClock.elapsedRealtime();
        RenderRequest renderRequest = new RenderRequest(provider, center.context, style);

        // Runs before the views are built and before the begin log, which prints the request's
        // size.
        center.requestHandler.handle(renderRequest);

        Logger.log("updateAppWidget begin systemWidgetId=" + widgetInfo.systemWidgetId + ", name=" + widgetInfo.info.name
                + ", class=" + widgetInfo.info.widgetClass.getSimpleName() + "" +
                ", size=" + renderRequest.size + ", autoUpdate=" + autoUpdate + ", style=" + style);

        // Any failure while building or pushing is caught, so one widget's error does not escape
        // run.
        try {
            RemoteViews remoteViews = provider.createRemoteViews(renderRequest);
            center.appWidgetManager.updateAppWidget(widgetInfo.systemWidgetId, remoteViews);
        } catch (Exception e) {
            Logger.log("updateAppWidget error" + e.getMessage());
            e.printStackTrace();
            // The failure is also sent as an analytics event that joins widget name, size, device
            // and message with hyphens.
            MobclickAgent.onEvent(UsageStatsUtils.getAppContext(), "max_bitmap_usage_v2", widgetInfo.info.name + "-" + renderRequest.size + "-" + Build.DEVICE + "-" + e.getMessage());
        }

        // elapsedRealtime is monotonic, so the measured duration holds across wall-clock changes.
        final long end = SystemClock.elapsedRealtime();
        Logger.log("updateAppWidget end systemWidgetId=" + widgetInfo.systemWidgetId + ", name=" + widgetInfo.info.name
                + ", time=" + (end - begin)
        );
    }
}
