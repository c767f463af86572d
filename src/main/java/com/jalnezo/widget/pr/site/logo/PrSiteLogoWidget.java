/*
 * Renders a widget that shows two configurable text labels over a background image and sends every
 * tap to the widget's configuration screen. render builds a WidgetLayout from one layout resource
 * and wraps the root, background image and both text views in view objects kept in a map by view
 * id. It then applies size, background and text settings read from the request config.
 * createPreview reuses the same view path with padding reset to zero.
 */
package com.jalnezo.widget.pr.site.logo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;

import unnamed.LeftTextSource;
import unnamed.PrSiteLogoBinding;
import unnamed.RightTextSource;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.DimenUtils;
import unnamed.ValueUtils;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.CalendarHostView;
import unnamed.ThemeTextColors;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetId = 20, widgetName = "自定某站Logo",widgetDescription = "",
        needWidth = 2, needHeight = 1, previewWidth = 4, previewHeight = 2, searchId = 1020)
@WidgetBinding(PrSiteLogoBinding.class)
public class PrSiteLogoWidget extends AbstractWidget {

    public PrSiteLogoWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context ctx, Intent intent, int viewId) {
        // The tap's intent and view id are ignored, so every tap opens configuration.
        openConfig(ctx, null);
    }

    @Override
    public View createPreview(RenderRequest request) {
        // Padding is zeroed in the config before createView so the preview is built from the same
        // request without padding.
        DimenUtils.resetPadding(request.config, 0);
        return createView(request);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        var config = request.config;
        var layout = new WidgetLayout(this, R.layout.appwidget_pr_site_logo_text);
        // Holds the view wrappers keyed by their view id; each factory call below gets the
        // previous view and its id along with this map.
        HashMap views = new HashMap<>();
        var rootView = new CalendarHostView(layout, R.id.root);
        views.put(R.id.root, rootView);
        var bgImgView = new ButtonView(layout, R.id.bg_img);
        var leftTvView = WidgetFactory.createLeft(R.id.bg_img, views, bgImgView, layout, R.id.left_tv);
        var rightTvView = WidgetFactory.createRight(R.id.left_tv, views, leftTvView, layout, R.id.right_tv);
        views.put(R.id.right_tv, rightTvView);

        // Read once with a default of 20.
        int textSize = ValueUtils.getSize(config, 20);
        rootView.bindSize(request.size, config, false);
        // The value read with default 15 is mapped through ThemeTextColors.resolve, and the result
        // is used as a resource id for the background image.
        int bgImgSize = DimenUtils.getDimen(config, 15);
        bgImgSize = ThemeTextColors.resolve(bgImgSize);
        bgImgView.setBackgroundResource(bgImgSize);
        bgImgView.setBackgroundColor(Color.BLACK);
        leftTvView.setText(LeftTextSource.get(config));
        // The text size setting (default 20) sizes both text views alike.
        leftTvView.setTextSize(textSize);
        rightTvView.setText(RightTextSource.get(config));
        rightTvView.setTextSize(textSize);

        // In preview the root gets an empty Intent; on a placed widget it gets defaultIntent(),
        // whose tap reaches onClick.
        if (isPreview()) {
            var intent = new Intent();
            rootView.layout.setClickIntent(rootView.viewId, intent);
        }else {
            rootView.setClickIntent(defaultIntent());
        }

        return layout;
    }
}
