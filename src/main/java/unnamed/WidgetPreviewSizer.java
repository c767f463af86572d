/*
 * Sizes the wrapper around the widget preview on the design screen. On a pass with
 * previewSizeReady false, it derives a size from the widget's size type and falls back to a square
 * when the device API level is below what the preview needs. It then stores that size in
 * previewSize and applies it as layout params. Passes with the flag true reuse the stored
 * previewSize and refresh the preview.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

public final class WidgetPreviewSizer implements Runnable {

    public final WidgetDesignActivity activity;

    public WidgetPreviewSizer(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WidgetDesignActivity designActivity = activity;
        // Only the custom-size branch calls refreshPreview; the size-type branch only applies
        // layout params.
        if (!designActivity.previewSizeReady) {
            int widgetSizeType = designActivity.designState.widgetInfo.sizeType;
            // 包裹预览布局的尺寸
            Point wrapSize;
            int expectLevel;
            int expectSize;
            // A sizeType of -1 means a custom size read from customSize; any other value is mapped
            // through getTypeSize.
            if (widgetSizeType == -1) {
                wrapSize = UsageStatsUtils.getCustomWidgetSize(
                        designActivity.designState.widgetInfo.customSize,
                        designActivity
                );
                // 系统版本低于微件要求时，使用默认预览尺寸
                expectLevel = designActivity.designState.widgetInfo.meta.previewViewApi();
                // For example, if previewViewApi returns 31 and SDK_INT is 30, both sides become
                // 158 dp converted through dp2px, giving a square preview.
                if (Build.VERSION.SDK_INT < expectLevel) {
                    expectSize = (int) UiUtils.dp2px(designActivity, 158);
                    wrapSize.x = expectSize;
                    wrapSize.y = expectSize;
                }
                // A new Point is stored rather than wrapSize itself, so previewSize does not share
                // an object with the Point that getCustomWidgetSize returned.
                designActivity.previewSize = new Point(
                        wrapSize.x,
                        wrapSize.y
                );
                designActivity.binding.wrapWidgetPreview.setLayoutParams(
                        new LinearLayout.LayoutParams(wrapSize.x, wrapSize.y)
                );
                designActivity.refreshPreview();
            } else {
                // 微件尺寸按照尺寸类型获取
                wrapSize = UsageStatsUtils.getTypeSize(widgetSizeType);
                expectLevel = designActivity.designState.widgetInfo.meta.previewViewApi();
                if (Build.VERSION.SDK_INT < expectLevel) {
                    expectSize = (int) UiUtils.dp2px(designActivity, 158);
                    wrapSize.x = expectSize;
                    wrapSize.y = expectSize;
                }
                // The copy here likewise keeps previewSize separate from the Point returned by
                // getTypeSize.
                designActivity.previewSize = new Point(
                        wrapSize.x,
                        wrapSize.y
                );
                designActivity.binding.wrapWidgetPreview.setLayoutParams(
                        new LinearLayout.LayoutParams(wrapSize.x, wrapSize.y)
                );
            }
        } else {
            // This path requires previewSize to be non-null, as set on an earlier pass; a null
            // value throws when x is read.
            designActivity.binding.wrapWidgetPreview.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            designActivity.previewSize.x, designActivity.previewSize.y
                    )
            );
            designActivity.refreshPreview();
        }
    }
}
