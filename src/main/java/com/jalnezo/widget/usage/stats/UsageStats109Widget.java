/*
 * Builds a home-screen widget that shows total app usage as hours and minutes, up to three app
 * slots plus a remainder slot, and a horizontal bar split into rounded segments sized by each
 * app's share of the total. render collects launcher apps for the configured rank mode, drops
 * home-screen launchers, and optionally keeps and reorders only allowed packages. loadUsageList
 * then joins those apps with one batch of usage records and sorts them. render builds the view
 * tree through chained factory calls that fill a shared id map, then fills the texts and draws the
 * bar bitmap with roundRectPath, colouring each segment from its app icon's Palette. onClick
 * handles the refresh button and launches the package that render attached to one of the first
 * three slots.
 */
package com.jalnezo.widget.usage.stats;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.usage.stats.databinding.AppwidgetUsageStats109PreviewBinding;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.WidgetMeta;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.PackageFilter;
import unnamed.ContainerView;
import unnamed.IconStyle;
import unnamed.CalendarHost;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.ImageSource;
import unnamed.RankingSource;
import unnamed.TextElement;
import com.bumptech.glide.Glide;
import androidx.palette.graphics.Palette;
import unnamed.ThemeConfig;
import unnamed.WidgetRenderer;
import unnamed.LogUtils;
import unnamed.UsageEntry;
import unnamed.PackageOrder;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.UsageRecords;
import unnamed.DimenUtils;
import unnamed.ThemeTextColors;

@WidgetMeta(previewWidth = 4, previewHeight = 2, widgetName = "APP使用时间统计#5", widgetDescription = "", widgetId = 109, searchId = 1000 + 109)
@WidgetBinding(WidgetRenderer.class)
public class UsageStats109Widget extends AbstractWidget {

    /**
     * The four arrays are parallel: index i in each names the wrapper, icon, name and time view of
     * slot i. Slots 0 to 2 hold apps and slot 3 holds the remainder.
     */
    public int[] appWrapIds = new int[]{R.id.app_wrap_1, R.id.app_wrap_2, R.id.app_wrap_3, R.id.app_wrap_4};
    public int[] appImgIds = new int[]{R.id.app_img_1, R.id.app_img_2, R.id.app_img_3, R.id.app_img_4};
    public int[] appNameIds = new int[]{R.id.app_name_tv_1, R.id.app_name_tv_2, R.id.app_name_tv_3, R.id.app_name_tv_4};
    public int[] appTimeIds = new int[]{R.id.app_time_tv_1, R.id.app_time_tv_2, R.id.app_time_tv_3, R.id.app_time_tv_4};

    public UsageStats109Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        if (id == R.id.refresh_data_btn) {
            refresh();
            ToastUtils.show(R.string.refresh_success);

        } else if (id == appWrapIds[0] || id == appWrapIds[1] || id == appWrapIds[2]) {
            // Only the first three slots get a "pkg" extra (see render), so the fourth
            // slot is not handled here.
            String packageName = intent.getStringExtra("pkg");
            // A missing or empty package extra opens the configuration screen instead of launching
            // an app.
            if (TextUtils.isEmpty(packageName)) openConfig(context, null);
            else IntentLauncher.launchApp(context, packageName);

        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is a static inflated layout with no usage data bound to it.
        AppwidgetUsageStats109PreviewBinding previewBinding = AppwidgetUsageStats109PreviewBinding.inflate(LayoutInflater.from(request.context));
        return previewBinding.getRoot();
    }


    @Override
    public RenderedWidget render(RenderRequest request) {
        // Usage queries and Glide icon loads use this app context, not request.context.
        Context context = UsageStatsUtils.getAppContext();
        ThemeConfig theme = request.config;
        List<UsageEntry> usageList;
        // Without usage access the list stays empty, so the sum is 0, countCell is 0 and only the
        // gray placeholder bar is drawn.
        if (!UsageStatsUtils.hasUsageAccess(context)) {
            usageList = new ArrayList<>();
        } else {
            List<ResolveInfo> allLauncherApps;
            // Rank mode 0 queries the week's apps, 1 queries all apps, and any other value queries
            // the month's apps.
            int rankMode = RankingSource.getRankMode(theme);
            switch (rankMode) {
                case 0:
                    allLauncherApps = IntentLauncher.queryWeekApps(context);
                    break;
                case 1:
                    allLauncherApps = IntentLauncher.queryAllApps(context);
                    break;
                default:
                    allLauncherApps = IntentLauncher.queryMonthApps(context);
            }
            List<String> filterApp = PackageFilter.getAllowedPackages(theme);
            // filter home app
            HashSet set = new HashSet();
            List<ResolveInfo> homeLauncherAppResolveInfoList;
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // Every package that answers the HOME intent is collected, so launcher apps never take
            // a ranking slot.
            homeLauncherAppResolveInfoList = context.getPackageManager().queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo info : homeLauncherAppResolveInfoList) {
                set.add(info.activityInfo.packageName);
            }
            // Iterating backwards lets remove(i) run without shifting the items still to be
            // visited.
            for (int i = allLauncherApps.size() - 1; i >= 0; i--) {
                ResolveInfo info = allLauncherApps.get(i);
                if (set.contains(info.activityInfo.packageName)) {
                    allLauncherApps.remove(i);
                }
            }
            // An empty allowed list means no restriction. Otherwise only allowed packages are
            // kept, ordered by PackageOrder over filterApp.
            if (filterApp.size() > 0) {
                List<ResolveInfo> temp = new ArrayList<>();
                for (ResolveInfo item : allLauncherApps) {
                    if (filterApp.contains(item.activityInfo.packageName)) {
                        temp.add(item);
                    }
                }
                // sort
                Collections.sort(temp, new PackageOrder(filterApp));
                allLauncherApps = temp;
            }
            usageList = loadUsageList(context, allLauncherApps);
        }

        // render
        int textColor = ThemeTextColors.getTextColor(request);
        // A layout_size of 0, which is also the default when it is unset, picks the full layout.
        // Any other value picks the mini layout.
        int layoutId = theme.get("layout_size", int.class, 0) == 0 ? R.layout.appwidget_usage_stats_109 : R.layout.appwidget_usage_stats_109_mini;
        WidgetLayout layout = new WidgetLayout(this, layoutId);
        Map<Integer, CalendarHost> views = new HashMap<>();
        // each factory call stores the previous element in views under its id and creates the next one
        ContainerView parent_layout = new ContainerView(layout, R.id.parent_layout);
        ButtonView bg_img = WidgetFactory.createBox(R.id.parent_layout, views, parent_layout, layout, R.id.bg_img);
        ButtonView bar = WidgetFactory.createImage(R.id.bg_img, views, bg_img, layout, R.id.bar);
        TextElement hour_num = WidgetFactory.createText(R.id.bar, views, bar, layout, R.id.hour_num);
        TextElement hour_tv = WidgetFactory.createLabel(R.id.hour_num, views, hour_num, layout, R.id.hour_tv);
        TextElement minute_num = WidgetFactory.createLabel(R.id.hour_tv, views, hour_tv, layout, R.id.minute_num);
        TextElement minute_tv = WidgetFactory.createLabel(R.id.minute_num, views, minute_num, layout, R.id.minute_tv);
        ButtonView refresh_data_btn = WidgetFactory.createButton(R.id.minute_tv, views, minute_tv, layout, R.id.refresh_data_btn);
        TextElement tips = WidgetFactory.createText(R.id.refresh_data_btn, views, refresh_data_btn, layout, R.id.tips);
        // A factory call stores only the previous element, so the last element of each chain is
        // added by hand. Without it, views.get for that id would return null further down.
        views.put(R.id.tips, tips);
        ContainerView app_wrap_1 = new ContainerView(layout, R.id.app_wrap_1);
        ButtonView app_img_1 = WidgetFactory.createBox(R.id.app_wrap_1, views, app_wrap_1, layout, R.id.app_img_1);
        TextElement app_name_tv_1 = WidgetFactory.createText(R.id.app_img_1, views, app_img_1, layout, R.id.app_name_tv_1);
        TextElement app_time_tv_1 = WidgetFactory.createLabel(R.id.app_name_tv_1, views, app_name_tv_1, layout, R.id.app_time_tv_1);
        views.put(R.id.app_time_tv_1, app_time_tv_1);
        ContainerView app_wrap_2 = new ContainerView(layout, R.id.app_wrap_2);
        ButtonView app_img_2 = WidgetFactory.createBox(R.id.app_wrap_2, views, app_wrap_2, layout, R.id.app_img_2);
        TextElement app_name_tv_2 = WidgetFactory.createText(R.id.app_img_2, views, app_img_2, layout, R.id.app_name_tv_2);
        TextElement app_time_tv_2 = WidgetFactory.createLabel(R.id.app_name_tv_2, views, app_name_tv_2, layout, R.id.app_time_tv_2);
        views.put(R.id.app_time_tv_2, app_time_tv_2);
        ContainerView app_wrap_3 = new ContainerView(layout, R.id.app_wrap_3);
        ButtonView app_img_3 = WidgetFactory.createBox(R.id.app_wrap_3, views, app_wrap_3, layout, R.id.app_img_3);
        TextElement app_name_tv_3 = WidgetFactory.createText(R.id.app_img_3, views, app_img_3, layout, R.id.app_name_tv_3);
        TextElement app_time_tv_3 = WidgetFactory.createLabel(R.id.app_name_tv_3, views, app_name_tv_3, layout, R.id.app_time_tv_3);
        views.put(R.id.app_time_tv_3, app_time_tv_3);
        ContainerView app_wrap_4 = new ContainerView(layout, R.id.app_wrap_4);
        ButtonView app_img_4 = WidgetFactory.createBox(R.id.app_wrap_4, views, app_wrap_4, layout, R.id.app_img_4);
        TextElement app_name_tv_4 = WidgetFactory.createText(R.id.app_img_4, views, app_img_4, layout, R.id.app_name_tv_4);
        TextElement app_time_tv_4 = WidgetFactory.createLabel(R.id.app_name_tv_4, views, app_name_tv_4, layout, R.id.app_time_tv_4);
        views.put(R.id.app_time_tv_4, app_time_tv_4);

        bg_img.bindBackground(request);
        // Without permission all four slots are hidden, the tips text is shown in the theme
        // colour, and the refresh button is hidden.
        if (!UsageStatsUtils.hasUsageAccess(context)) {
            // no permission
            for (int appWrapId : appWrapIds) views.get(appWrapId).setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
            tips.setTextColor(textColor);
            refresh_data_btn.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.GONE);
            refresh_data_btn.setVisibility(View.VISIBLE);
        }

        // sum time
        long sum = 0;
        for (UsageEntry entry : usageList) {
            sum += entry.totalTime;
        }

        // compute time state (3 up to)
        long remain = sum;

        int countCell = 0;// count state
        for (int i = 0; i < 3; i++) {
            if (i >= usageList.size())
                break;
            remain -= usageList.get(i).totalTime;
        }
        // countCell is the number of bar segments: one per shown app, up to 3, plus one gray
        // segment when remain is positive. The example above gives 4.
        countCell = Math.min(usageList.size(), 3);
        if (remain > 0) countCell++;

        // total time string
        long min;
        long hour;
        // 30 s gives 0 h 0 min, 45 min gives 0 h 45 min, and 90 min gives 1 h 30 min. Both
        // branches give the same result between one minute and one hour.
        if (sum < DateUtils.MINUTE_IN_MILLIS || sum >= DateUtils.HOUR_IN_MILLIS) {
            // 小于一分钟 或者 大于1小时
            hour = sum / DateUtils.HOUR_IN_MILLIS;
            min = (sum % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
        } else {
            // 1分钟 ~ 1小时
            hour = 0;
            min = sum / DateUtils.MINUTE_IN_MILLIS;
        }
        hour_num.setText(String.valueOf(hour));
        hour_num.setTextColor(textColor);
        minute_num.setText(String.valueOf(min));
        minute_num.setTextColor(textColor);
        refresh_data_btn.setTint(textColor);
        ((TextElement) views.get(R.id.hour_tv)).setTextColor(textColor);
        ((TextElement) views.get(R.id.minute_tv)).setTextColor(textColor);

        for (int i = 0; i < appNameIds.length; i++) {
            ((TextElement) views.get(appNameIds[i])).setTextColor(textColor);
            ((TextElement) views.get(appTimeIds[i])).setTextColor(textColor);
        }

        // The bar bitmap spans the full widget width and is 8 dp high. Each segment gets an 8 dp
        // minimum plus a share of extraWidth, which is what remains after the minimums and the 4
        // dp gaps. At 1000 px wide and 2x density, minWith is 16 and spacing is 8, so with 4 cells
        // extraWidth is 1000 - 64 - 24 = 912.
        int width = request.size.x;
        int height = (int) DimenUtils.dpToPx(request.context, 8);
        float angle = DimenUtils.dpToPx(request.context, 4);
        float spacing = DimenUtils.dpToPx(request.context, 4);
        float minWith = DimenUtils.dpToPx(request.context, 8);// 最小
        // bar

        float extraWidth = width - minWith * countCell - Math.max(0, countCell - 1) * spacing;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // render
        float drawX = 0;
        // Only the first three entries get slots. A slot with no entry is hidden and draws no
        // segment.
        for (int i = 0; i < 3; i++) {
            ButtonView fImage = (ButtonView) views.get(appImgIds[i]);
            TextElement nameView = ((TextElement) views.get(appNameIds[i]));
            TextElement timeView = ((TextElement) views.get(appTimeIds[i]));
            CalendarHost wrapView = views.get(appWrapIds[i]);

            if (i >= usageList.size()) {
                wrapView.setVisibility(View.GONE);
                continue;
            }
            wrapView.setVisibility(View.VISIBLE);

            UsageEntry entry = usageList.get(i);
            nameView.setText(entry.label);

            // A totalTime of -1 marks an entry with no data, which shows the not_data_tip string
            // instead of a duration.
            if (entry.totalTime != -1L) {
                String text = UsageStatsUtils.formatDuration(context, entry.totalTime);
                timeView.setText(text);
            } else {
                timeView.setText(context.getString(R.string.not_data_tip));
            }


            // load image
            String iconShape = IconStyle.getIconShape(request.config);
            // The colour starts fully transparent, so if the icon fails to load the segment is
            // drawn invisibly and the slot's icon is cleared.
            int color = 0x00FFFFFF;
            try {
                // set icon color
                Bitmap bmp = Glide.with(context).asBitmap().load(new ImageSource(entry.packageName, iconShape)).submit().get();
                Palette palette = new Palette.Builder(bmp).generate();

                // The first swatch's RGB is used with its alpha forced to 0xFF. If there are no
                // swatches the segment falls back to opaque white.
                if (palette.getSwatches().size() > 0) {
                    int rgb = palette.getSwatches().get(0).getRgb();
                    color = (0xFF << 24) | (0x00FFFFFF & rgb);
                } else {
                    color = 0xFFFFFFFF;
                }
                fImage.setBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log(e.getMessage());
                fImage.setBitmap(null);
            }
            // With sum 0, extraWidth is split evenly, and countCell is at least 1 because this
            // entry exists. In the example, 60 of 125 minutes gives 912 * 60 / 125 + 16 = 453.76
            // px.
            float perWidth = (sum == 0 ? extraWidth / countCell : extraWidth * entry.totalTime / sum) + minWith;
            paint.setColor(color);
            RectF rectF = new RectF(drawX, 0, drawX + perWidth, height);
            Path path = roundRectPath(rectF, angle);
            canvas.drawPath(path, paint);
            // This extra is what onClick reads to launch the app.
            wrapView.setClickIntent(new Intent().putExtra("pkg", entry.packageName));
            // drawX moves past this segment and one gap, so the next segment starts spacing pixels
            // to the right.
            drawX += perWidth + spacing;
        }


        // The remainder segment is drawn in grey_500 and slot 4 shows only its duration. In the
        // example it is 912 * 15 / 125 + 16 = 125.44 px. With the other segments of 453.76, 234.88
        // and 161.92 and three gaps of 8, the bar fills exactly 1000 px.
        if (remain > 0) {
            app_wrap_4.setVisibility(View.VISIBLE);
            app_time_tv_4.setText(UsageStatsUtils.formatDuration(context, remain));
            float availableW = sum == 0 ? width : ((extraWidth * remain / sum) + minWith);
            paint.setColor(request.context.getColor(R.color.grey_500));
            RectF rectF = new RectF(drawX, 0, drawX + availableW, height);
            Path path = roundRectPath(rectF, angle);
            canvas.drawPath(path, paint);
        } else {
            app_wrap_4.setVisibility(View.GONE);
        }

        // countCell is 0 only when the list is empty, and then a single full-width gray rounded
        // bar stands in for the data.
        if (countCell == 0) {
            // no data
            paint.setColor(Color.GRAY);
            RectF rectF = new RectF(0, 0, width, height);
            Path path = roundRectPath(rectF, angle);
            canvas.drawPath(path, paint);
        }
        bar.setBitmap(bitmap);

        if (isPreview()) {
            // A preview instance gets an empty click intent on the root, while a live widget gets
            // defaultIntent.
            parent_layout.layout.setClickIntent(parent_layout.viewId, new Intent());
        } else {
            parent_layout.setClickIntent(defaultIntent());
        }
        // 刷新按钮
        refresh_data_btn.layout.setClickIntent(refresh_data_btn.viewId, new Intent());
        return layout;
    }

    /**
     * Builds a rounded rectangle from straight edges and quadratic curves, using each corner point
     * as the control point. The rectangle should be at least 2 * corner wide and high, or the
     * edges overlap. minWith of 8 dp against a 4 dp corner keeps every bar segment within that.
     */
    public final Path roundRectPath(RectF rectF, float corner) {
        Path path = new Path();
        path.moveTo(rectF.left, rectF.top + corner);
        //左上的圆弧
        path.quadTo(rectF.left, rectF.top, rectF.left + corner, rectF.top);
        path.lineTo(rectF.right - corner, rectF.top);
        //右上的圆弧
        path.quadTo(rectF.right, rectF.top, rectF.right, rectF.top + corner);
        path.lineTo(rectF.right, rectF.bottom - corner);
        //右下的圆弧
        path.quadTo(rectF.right, rectF.bottom, rectF.right - corner, rectF.bottom);
        path.lineTo(rectF.left + corner, rectF.bottom);
        //左下的圆弧
        path.quadTo(rectF.left, rectF.bottom, rectF.left, rectF.bottom - corner);
        path.close();//封闭
        return path;
    }

    /**
     * Makes one batch query for all apps, then looks up each package in the result. A package with
     * no record gets a zero-duration record, so every passed app appears in the list.
     */
    public final List<UsageEntry> loadUsageList(Context context, List<ResolveInfo> launcherApps) {
        List<UsageEntry> list = new LinkedList<>();
        // batch query point data
        List<UsageRecords.Record> pointData = UsageRecords.queryRecords(context, launcherApps);
        // combine
        for (ResolveInfo launcherApp : launcherApps) {
            String packageName = launcherApp.activityInfo.applicationInfo.packageName;
            UsageRecords.Record record = UsageRecords.findRecord(pointData, packageName);
            if (record == null) {
                record = new UsageRecords.Record(0, "", "");
            }
            String label = IntentLauncher.getAppLabel(context, packageName);
            UsageEntry entry = new UsageEntry(label, packageName, record.durationMs);
            list.add(entry);
        }
        // The entries are ordered by UsageEntry's own ordering, and render shows the first three
        // of this order.
        Collections.sort(list);
        return list;
    }


}
