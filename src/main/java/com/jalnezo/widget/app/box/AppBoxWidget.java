/*
 * Shows a configurable grid of app icons as a home-screen widget. render only picks a layout by
 * column count, applies background and theme, and binds the grid to a collection adapter; the
 * icons are built later by AppBoxAdapter. loadItems reads the app source, optional package
 * selection, icon pack, size, corner radius and badge flag from the config, and turns each app
 * into an AppItem with a rounded bitmap. getView renders one item and attaches the package to its
 * click intent, which onItemClick reads to launch the app. createView reuses render and the same
 * adapter to build a live View.
 */
package com.jalnezo.widget.app.box;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.AppBoxConfig;
import unnamed.AppBoxConstants;
import unnamed.AppItem;
import unnamed.AppOrderComparator;
import unnamed.AppSourceConfig;
import unnamed.ColumnsConfig;
import unnamed.IconPackLoader;
import unnamed.IconSizeConfig;
import unnamed.IntentLauncher;
import unnamed.ItemAdapter;
import unnamed.Logger;
import unnamed.PackageFilter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.RoundedCornersTransform;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeFontSizes;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.WidgetAdapter;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * App folder widget. Its icons come from a collection adapter, so the list is queried per item
 * load, not in render.
 */
@WidgetMeta(previewWidth = 2, previewHeight = 2, widgetId = 52, widgetName = "APP文件夹#2", searchId = 1052, tags = {"大文件夹", "盒子",}, widgetDescription = "")
@WidgetBinding(AppBoxConfig.class)
public class AppBoxWidget extends AbstractWidget {

    public AppBoxWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // Returns a fresh AppBoxAdapter whatever the category, so every collection the widget binds
    // uses the same item loading.
    @Override
    public ItemAdapter createAdapter(String category) {
        return new AppBoxAdapter();
    }

    // Item taps arrive through onItemClick, so plain view clicks need no handling here.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        int columns = ColumnsConfig.get(request.config);
        int[] layoutIds = new int[]{
                R.layout.appwidget_app_box_1_col,
                R.layout.appwidget_app_box_2_col,
                R.layout.appwidget_app_box_3_col,
                R.layout.appwidget_app_box_4_col,
                R.layout.appwidget_app_box_5_col,
        };
        // Columns from 1 to 5 index the array directly, for example 2 picks layoutIds[1], the
        // 2-column layout; 0, negatives or 6 and above fall back to the 3-column layout.
        int layoutId = (columns <= layoutIds.length && columns > 0) ? layoutIds[columns - 1] : R.layout.appwidget_app_box_3_col;
        WidgetLayout WidgetLayout = new WidgetLayout(this, layoutId);
        String tag = AppBoxConstants.VALUE;
        WidgetLayout.setBackgroundImage(R.id.bg_img, request, request.backgroundColor, 255, 15);
        WidgetLayout.applyTheme(R.id.parent_layout, request);
        WidgetLayout.setViewTag(R.id.app_box_grid_view, "appbox");
        WidgetLayout.setEmptyView(R.id.app_box_grid_view, R.id.empty_layout);
        // Ties the grid to the collection adapter that createAdapter returns. R.id.empty_layout
        // shows while it has no items.
        bindCollection(R.id.app_box_grid_view);
        // In preview the parent does not respond to clicks; otherwise a tap outside the items
        // fires the default intent.
        if (isPreview()) {
            WidgetFactory.disableClick(WidgetLayout, R.id.parent_layout);
        } else {
            WidgetLayout.setOnClickPendingIntent(R.id.parent_layout, defaultIntent());
        }
        return WidgetLayout;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int listViewId, int viewId, int position) {
        // The item's click intent targets R.id.parent_layout of the item layout, which getView
        // fills with "pkg".
        if (viewId == R.id.parent_layout) {
            String packageName = intent.getStringExtra("pkg");
            if (!TextUtils.isEmpty(packageName)) {
                IntentLauncher.launchApp(context, packageName);
            } else {
                // An item without a package opens the widget's settings instead of launching.
                openConfig(context, null);
            }
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        imageView.setImageResource(request.nightMode ? R.drawable.appwidget_app_box_img_preview_grid_night : R.drawable.appwidget_app_box_img_preview_grid);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public View createView(RenderRequest request) {
        // Builds a real View from the same layout render produces, then gives the grid its own
        // WidgetAdapter.
        View views = render(request).apply(context, null);
        GridView gridView = views.findViewById(R.id.app_box_grid_view);
        WidgetAdapter adapter = new WidgetAdapter(request, new AppBoxAdapter());
        // refresh is called before the adapter is attached to the grid.
        adapter.refresh();
        gridView.setAdapter(adapter);
        return views;
    }

    public class AppBoxAdapter extends ItemAdapter {
        @Override
        public List<AppItem> loadItems(RenderRequest request) {
            Context context = AppBoxWidget.this.context;
            ThemeConfig config = request.config;
            List<ResolveInfo> data;
            // 0 selects recent apps, 1 frequent apps, and any other value all launchable apps.
            int sort = AppSourceConfig.get(config);
            switch (sort) {
                case 0:
                    data = IntentLauncher.queryRecentApps(context);
                    break;
                case 1:
                    data = IntentLauncher.queryFrequentApps(context);
                    break;
                default:
                    data = IntentLauncher.queryAllApps(context);
                    break;
            }
            List<String> selectedPackages = PackageFilter.get(config);
            // With a selection, only the chosen packages are kept and sorted by the comparator
            // built from that list; an empty selection shows every app from the chosen source.
            if (selectedPackages.size() > 0) {
                List<ResolveInfo> data2 = new ArrayList<>();
                for (ResolveInfo resolveInfo : data) {
                    if (selectedPackages.contains(resolveInfo.activityInfo.packageName)) {
                        data2.add(resolveInfo);
                    }
                }
                Collections.sort(data2, new AppOrderComparator(selectedPackages));
                data = data2;
            }
            List<AppItem> entries = new LinkedList<>();
            // Icon size defaults to 64 dp when unset and is converted to pixels for the Glide
            // override below.
            int px = IntentLauncher.dpToPx(context, IconSizeConfig.get(config, 64));
            String iconPackName = config.get("app_icon_pack", String.class, null);
            IconPackLoader iconPackLoader = new IconPackLoader(context);
            // 图标样式
            int cornerRadius = IntentLauncher.dpToPx(context, ThemeSizes.get(config, 0));
            boolean displayNotification = ThemeFlags.get(config, false);
            // The icon pack is resolved once for the whole list, keyed by package name.
            Map<String, IconPackLoader.IconEntry> map = iconPackLoader.load(iconPackName, data);
            for (ResolveInfo resolveInfo : data) {
                String pkg = resolveInfo.activityInfo.applicationInfo.packageName;
                IconPackLoader.IconEntry iconEntry = map.get(pkg);
                String appName = IntentLauncher.getAppLabel(context, pkg);
                // Any exception while building one icon, including a package absent from the map,
                // drops that app and moves on to the next.
                try {
                    Bitmap iconBitmap = iconEntry.getBitmap();
                    if (displayNotification) {
                        iconBitmap = UsageStatsUtils.decorateIcon(iconBitmap);
                    }
                    Logger.log("iconRadiusPx=" + cornerRadius);
                    // get blocks until Glide has rounded, center-cropped and sized the bitmap, so
                    // loadItems runs synchronously per app.
                    Bitmap result = Glide.with(context).asBitmap().load(iconBitmap)
                            .transform(new RoundedCornersTransform(cornerRadius), new CenterCrop())
                            .override(px).submit().get();
                    AppItem appItem = new AppItem(appName, pkg, result);
                    entries.add(appItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return entries;
        }

        @Override
        public RenderedWidget getView(RenderRequest request, int index, Object item) {
            AppItem appItem = (AppItem) item;
            RenderedWidget view = new RenderedWidget(AppBoxWidget.this, R.layout.appwidget_app_box_item, index);
            int fontColor = ThemeTextColors.getTextColor(request);
            // Titles are hidden unless the config enables them; text size defaults to 14 sp.
            boolean showTitle = request.config.get("app_box_show_title", boolean.class, false);
            int fontSize = ThemeFontSizes.get(request.config, 14);
            view.setTextViewText(R.id.app_title_tv, appItem.title);
            view.setTextColor(R.id.app_title_tv, fontColor);
            view.setViewVisibility(R.id.app_title_tv, showTitle ? View.VISIBLE : View.GONE);
            view.setTextViewTextSize(R.id.app_title_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
            view.setImageViewBitmap(R.id.app_icon_img, appItem.icon);
            // Carries the package that onItemClick launches.
            view.setClickIntent(R.id.parent_layout, new Intent().putExtra("pkg", appItem.packageName));
            return view;
        }
    }
}
