/*
 * Renders an app-folder widget whose icons are queried and loaded inside render rather than by a
 * collection adapter. It reads grid size, text style, icon size, corner radii and the
 * square-background flag from the config, and builds a view map of the container, the square host,
 * the background button and the grid host. Only the packages picked in PackageFilter are shown,
 * sorted by that list; each is turned into an AppItem with a rounded 64 dp bitmap.
 * GridItemProvider and GridAdapter then lay the items out by column and row, and onClick launches
 * the package carried by a tapped cell.
 */
package com.jalnezo.widget.app.box;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.FutureTarget;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.AppItem;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ContainerView;
import unnamed.GridAdapter;
import unnamed.GridAppBoxConfig;
import unnamed.GridColumnsConfig;
import unnamed.GridItemProvider;
import unnamed.GridRadiusConfig;
import unnamed.GridRowsConfig;
import unnamed.IconPackLoader;
import unnamed.IconSizeConfig;
import unnamed.IntentLauncher;
import unnamed.LoadOptions;
import unnamed.Logger;
import unnamed.PackageFilter;
import unnamed.PackageOrderComparator;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.RoundedCornersTransform;
import unnamed.SquareBackgroundConfig;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemeFontSizes;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * APP 盒子
 */
@WidgetMeta(needWidth = 2, needHeight = 2, previewWidth = 2, previewHeight = 2, widgetId = 65, widgetName = "APP文件夹#1", searchId = 1065, tags = {"大文件夹", "盒子"}, widgetDescription = "")
@WidgetBinding(GridAppBoxConfig.class)
public class GridAppBoxWidget extends AbstractWidget {

    // Grid app folder. Unlike AppBoxWidget, it queries and loads every icon inside
    // render.
    public GridAppBoxWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Cell taps carry "pkg" on the click intent; an empty package opens the settings instead.
        if (viewId == R.id.cell_parent_layout) {
            String packageName = intent.getStringExtra("pkg");
            if (!TextUtils.isEmpty(packageName)) {
                IntentLauncher.launchApp(context, packageName);
            } else {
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
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        int columns = GridColumnsConfig.get(config);
        int rows = GridRowsConfig.get(config);
        int fontColor = ThemeTextColors.getTextColor(request);
        // Text size defaults to 10 and the per-cell icon size to 2 dp when unset; this px is what
        // GridItemProvider gets, not the 64 dp size the bitmaps are loaded at.
        int fontSize = ThemeFontSizes.get(config, 10);
        int px = IntentLauncher.dpToPx(context, IconSizeConfig.get(config, 2));
        boolean showTitle = config.get("app_box_show_title", boolean.class, false);

        boolean squareBackground = SquareBackgroundConfig.get(config, false);
        // Background corner radius defaults to 17 when unset.
        int bgRadius = GridRadiusConfig.get(request.config, 17);
        int layoutId = R.layout.appwidget_app_box_grid;
        WidgetLayout WidgetLayout = new WidgetLayout(this, layoutId);
        HashMap widgets = new HashMap<>();

        ContainerView fl = new ContainerView(WidgetLayout, R.id.parent_layout);
        // The square host is created against the same layout and stored in widgets under its id,
        // as are the background and grid views below.
        CalendarHost square = WidgetFactory.createSquareHost(R.id.parent_layout, widgets, fl, WidgetLayout, R.id.square);
        widgets.put(R.id.square, square);

        ButtonView bg_img = new ButtonView(WidgetLayout, R.id.bg_img);
        widgets.put(R.id.bg_img, bg_img);

        CalendarHost gridView = new CalendarHostView(WidgetLayout, R.id.content);
        widgets.put(R.id.content, gridView);

        fl.setCornerRadius(bgRadius);
        // 正方形背景
        square.setVisibility(squareBackground ? View.VISIBLE : View.GONE);
        if (squareBackground) {
            bg_img.bindBackground(request);
        } else {
            bg_img.bindBackground(request);
        }


        List<AppItem> entries;
        Context context = this.context;
        // 查询存在的APP
        List<String> selectedPackages = PackageFilter.get(config);
        // Unlike AppBoxWidget, an empty selection shows no apps at all rather than every installed
        // one.
        if (selectedPackages.isEmpty()) {
            entries = new ArrayList<>();
        } else {
            List<ResolveInfo> data = IntentLauncher.queryAllApps(context);
            Logger.log(WidgetFactory.newBuilder("data size=").append(data.size()).toString());
            List<ResolveInfo> data2 = new ArrayList<>();
            for (ResolveInfo resolveInfo : data) {
                if (selectedPackages.contains(resolveInfo.activityInfo.packageName)) {
                    data2.add(resolveInfo);
                }
            }
            // Orders the kept apps to follow the order of the selected package list.
            Collections.sort(data2, new PackageOrderComparator(selectedPackages));
            entries = new LinkedList<>();
            // Each bitmap is loaded at a fixed 64 dp, whatever the icon-size setting.
            int size = IntentLauncher.dpToPx(context, 64);
            int cornerRadius = IntentLauncher.dpToPx(context, ThemeSizes.get(config, 0));
            boolean notification = ThemeFlags.get(config, false);
            String iconPackName = config.get("app_icon_pack", String.class, null);
            IconPackLoader iconPackLoader = new IconPackLoader(context);
            Map<String, IconPackLoader.IconEntry> map = iconPackLoader.load(iconPackName, data2);
            for (ResolveInfo resolveInfo : data2) {
                String pkg = resolveInfo.activityInfo.applicationInfo.packageName;
                IconPackLoader.IconEntry iconEntry = map.get(pkg);
                String appName = IntentLauncher.getAppLabel(context, pkg);
                try {
                    Bitmap iconBitmap = iconEntry.getBitmap();
                    if (notification) {
                        iconBitmap = UsageStatsUtils.decorateIcon(iconBitmap);
                    }
                    // skipMemoryCache stops Glide reusing a cached result, and get blocks until
                    // the rounded, center-cropped bitmap is ready.
                    FutureTarget<Bitmap> future = Glide.with(context).asBitmap().load(iconBitmap).transform(new RoundedCornersTransform(cornerRadius), new CenterCrop())
                            .override(size).skipMemoryCache(true).apply(LoadOptions.DEFAULT_OPTIONS).submit();
                    Bitmap result = future.get();
                    AppItem appItem = new AppItem(appName, pkg, result);
                    entries.add(appItem);
                } catch (Exception e) {
                    Logger.logError(WidgetFactory.errorBuilder(e, "err ").append(e.getMessage()).toString());
                }
            }
        }
        Logger.log(WidgetFactory.newBuilder("data size=").append(entries.size()).toString());
        GridItemProvider gridItemProvider = new GridItemProvider(this, entries, px, fontColor, fontSize, showTitle);
        // The adapter gets the column and row counts, and the same entries list also backs the
        // provider.
        GridAdapter adapter = new GridAdapter(this, gridItemProvider, columns, rows);
        adapter.setData(entries);
        gridView.init();
        // init must run before the adapter is added to the grid host's view.
        gridView.layout.addView(gridView.viewId, adapter);
        // In preview the container gets an empty intent, so a tap does nothing useful; otherwise
        // it fires the default intent.
        if (isPreview()) {
            Intent intent = new Intent();
            fl.layout.setClickIntent(fl.viewId, intent);
        } else {
            fl.setClickIntent(defaultIntent());
        }
        return WidgetLayout;
    }
}
