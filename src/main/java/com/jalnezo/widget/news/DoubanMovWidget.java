/*
 * Shows a movie card in a 2x2 widget from a response cached as JSON in prefs under "data",
 * fetching at most one new response per calendar day, gated by "data_request_time". render decodes
 * the poster, picks a Palette swatch for its colors, fades the lower half of the poster into that
 * color, rounds the corners and fills the title, rating and text. onClick starts a background
 * refresh when the last stored request was not today. A tap on the parent then opens the config
 * screen when there is no cache, or the settings activity when there is one.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.DoubanMovResp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.BaseApplication;

import java.util.HashMap;

import unnamed.DoubanSettings;
import unnamed.WidgetMeta;
import unnamed.AppStrings;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import retrofit2.Response;
import unnamed.WeekLayout;
import unnamed.WidgetConfig;
import unnamed.ContainerView;
import unnamed.DoubanSettingsActivity;
import unnamed.ExpandableText;
import unnamed.TextElement;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.WidgetSizes;
import unnamed.RenderRequest;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ThemeConfig;
import unnamed.ApiClient;
import unnamed.ColorMath;
import unnamed.WidgetDimens;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.WidgetFactory;
import unnamed.ColorBlender;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import unnamed.IntentLauncher;
import androidx.palette.graphics.Palette;
import unnamed.WidgetLayout;

@WidgetMeta(
        searchId = 1116,
        widgetName = "豆瓣电影",
        widgetDescription = "",
        widgetId = 116,
        needWidth = 2,
        needHeight = 2,
        previewWidth = 2,
        previewHeight = 2
)
@WidgetBinding(DoubanSettings.class)
public class DoubanMovWidget extends AbstractWidget {
    public DoubanMovWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A missing time reads as 0, which is never today, so the first click always starts a
        // refresh.
        long time = prefs.getLong("data_request_time", 0L);
        if (!DateUtils.isToday(time)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    refreshData(true);
                }
            };
            // The refresh runs on the shared thread pool, so the click is handled below without
            // waiting for it.
            BaseApplication.threadPool.execute(runnable);
        }
        if (viewId == R.id.parent_layout) {
            DoubanMovResp doubanMovResp = getCachedResp();
            // With no cached movie the tap opens the widget configuration; with one it opens the
            // settings activity.
            if (doubanMovResp == null) {
                openConfig(context, null);
            } else {
                SDKFunctionActivity.start(this, context, DoubanSettingsActivity.class, null);
            }
        }
    }

    @Override
    public void onConfigChanged(ThemeConfig theme) {
        refreshData(false);
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig themeConfig) {
        refreshData(false);
        return true;
    }

    @Override
    public View createPreview(RenderRequest renderRequest) {
        // The preview is a static drawable, so adding the widget needs no data or network.
        ImageView widgetView = new ImageView(UsageStatsUtils.getAppContext());
        widgetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        widgetView.setImageResource(R.drawable.appwidget_news_img_preview_doubanmov);
        return widgetView;
    }

    @Override
    public RenderedWidget render(RenderRequest renderRequest) {
        Point size = renderRequest.size;
        final String defaultStr = AppStrings.DEFAULT_TEXT;
        // 15 dp converted for this config; it is used again below as the poster's corner radius.
        int padding = WidgetDimens.dp(renderRequest.config, 10 + 5);
        boolean isSquare = WidgetConfig.isSquare(renderRequest.config, true);
        int radius = WidgetSizes.dimension(renderRequest.config, 51);
        WidgetLayout builder = new WidgetLayout(this, R.layout.appwidget_news_douban_mov);
        HashMap viewMap = new HashMap<>();
        ContainerView parentView = new ContainerView(builder, R.id.parent_layout);
        ButtonView shapeView = WidgetFactory.putContainerNextButton(R.id.parent_layout, viewMap, parentView, builder, R.id.shape);
        ButtonView imgView = WidgetFactory.putButtonNextButton(R.id.shape, viewMap, shapeView, builder, R.id.img_view);
        TextElement movTitleView = WidgetFactory.putButtonNextText(R.id.img_view, viewMap, imgView, builder, R.id.mov_title);
        viewMap.put(R.id.mov_title, movTitleView);
        TextElement movRatingView = WidgetFactory.putWeekNextText(R.id.mov_rating_wrap, viewMap, new WeekLayout(builder, R.id.mov_rating_wrap), builder, R.id.mov_rating);
        TextElement movTxtView = WidgetFactory.putTextNextText(R.id.mov_rating, viewMap, movRatingView, builder, R.id.mov_txt);
        ButtonView imgTimeBgView = WidgetFactory.putTextNextButton(R.id.mov_txt, viewMap, movTxtView, builder, R.id.img_time_bg);
        WeekLayout wrapTimeView = WidgetFactory.putButtonNextWeek(R.id.img_time_bg, viewMap, imgTimeBgView, builder, R.id.wrap_time);
        viewMap.put(R.id.wrap_time, wrapTimeView);
        ExpandableText dView = new ExpandableText(builder, R.id.d_tv);
        viewMap.put(R.id.d_tv, dView);
        ExpandableText pageView = new ExpandableText(builder, R.id.detail_tv);
        viewMap.put(R.id.detail_tv, pageView);

        parentView.setGravity(radius);
        // The shape view appears only in square mode.
        shapeView.setVisibility(isSquare ? View.VISIBLE : View.GONE);
        // 设置数据
        DoubanMovResp doubanMovResp = getCachedResp();
        // The label lets a poster load failure skip all the data views while the click wiring
        // after the block still runs.
        dataBlock:
        if (doubanMovResp != null) {
            int reqWidth = size.x;
            int reqHeight = size.y;
            // In square mode both sides use the shorter one, e.g. 400x300 becomes 300x300.
            if (isSquare) reqWidth = reqHeight = Math.min(reqWidth, reqHeight);
            Bitmap cachedBitmap;
            try {
                FutureTarget<Bitmap> future = Glide.with(UsageStatsUtils.getAppContext())
                        .asBitmap()
                        .load(doubanMovResp.getMovPic())
                        .override(reqWidth, reqHeight)
                        .centerCrop()
                        .submit();
                // get() blocks render until Glide has downloaded, resized and center-cropped the
                // poster.
                cachedBitmap = future.get();
            } catch (Exception e) {
                e.printStackTrace();
                break dataBlock;
            }

            Palette swatches = new Palette.Builder(cachedBitmap).generate();
            int alpha = 0xdd;
            // Swatches are tried in order: vibrant, dark vibrant, light vibrant, muted, dark
            // muted, then the first of any swatches.
            Palette.Swatch swatch = swatches.getVibrantSwatch();
            if (swatch == null) {
                swatch = swatches.getDarkVibrantSwatch();
            }
            if (swatch == null) {
                swatch = swatches.getLightVibrantSwatch();
            }
            if (swatch == null) {
                swatch = swatches.getMutedSwatch();
            }
            if (swatch == null) {
                swatch = swatches.getDarkMutedSwatch();
            }
            if (swatch == null && swatches.getSwatches().size() > 0) {
                swatch = swatches.getSwatches().get(0);
            }
            int color;
            int titleColor;
            int bodyColor;
            if (swatch != null) {
                color = swatch.getRgb();
                // The swatch RGB is forced fully opaque so the gradient end and the time
                // background start from a solid color.
                color |= 0xFF000000;

                swatch.getHsl();
                int textColorMuto = swatch.getTitleTextColor();
                // Only the RGB channels are compared, so a white title color with any alpha from
                // Palette, e.g. 0xB3FFFFFF, becomes opaque 0xFFFFFFFF.
                if (Color.red(textColorMuto) == 0xFF && Color.green(textColorMuto) == 0xFF && Color.blue(textColorMuto) == 0xFF) {
                    textColorMuto = 0xFFFFFFFF;
                }
                titleColor = textColorMuto;

                swatch.getHsl();
                textColorMuto = swatch.getBodyTextColor();
                // The body text keeps the swatch's body color at alpha 0xdd, slightly translucent.
                textColorMuto = ColorBlender.withAlpha(textColorMuto, alpha);
                bodyColor = textColorMuto;
            } else {
                // With no swatch at all, -1 (opaque white, 0xFFFFFFFF) is used for the background,
                // title and body.
                color = -1;
                titleColor = -1;
                bodyColor = -1;
            }

            int[] newColors = new int[]{
                    color,
                    titleColor,
                    bodyColor
            };

            // 提取上半色
            int startColor = ColorMath.toColor(ColorMath.toHsl(newColors[0]));
            // 提取底半色
            int endColor = newColors[0];

            final int width = cachedBitmap.getWidth();
            final int height = cachedBitmap.getHeight();
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setAlpha(0xFF);
            // The gradient runs vertically from mid-height to the bottom: the start has its alpha
            // cleared to transparent and the end is forced opaque, so for 0xFF336699 the top half
            // shows the poster and the bottom fades into solid 0xFF336699. CLAMP keeps the area
            // above the midpoint at the transparent start.
            LinearGradient shader = new LinearGradient(width, height / 2f, width, height, (0x00FFFFFF & startColor), (0xFF << 24 | endColor), Shader.TileMode.CLAMP);

            // The poster is copied into a new ARGB_8888 bitmap so the overlay can be drawn onto it
            // through a Canvas.
            Bitmap bufMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bufMap);
            canvas.drawBitmap(cachedBitmap, 0, 0, paint);

            paint.setShader(shader);
            paint.setAlpha(0xFF);
            // The shader paint covers the whole bitmap, but only the lower half gets visible color
            // because of the gradient's range.
            canvas.drawRect(0, 0, width, height, paint);

            try {
                // A second Glide pass crops the composited bitmap and rounds its corners; the
                // radius falls back to 1 when padding is 0. A failure here leaves the image empty,
                // but the texts are still filled.
                FutureTarget<Bitmap> future1 = Glide.with(context).asBitmap()
                        .transform(new CenterCrop(), new RoundedCorners(IntentLauncher.dipToPx(context, padding == 0 ? 1.0F : padding)))
                        .load(bufMap)
                        .submit();
                imgView.setImage(future1.get());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The title is wrapped in corner brackets and colored with the swatch title color.
            movTitleView.setText("「" + doubanMovResp.getMovTitle() + "」");
            movTitleView.setTextColor(titleColor);

            movTxtView.setText(doubanMovResp.getMovText());
            movTxtView.setTextColor(bodyColor);

            movRatingView.setText(doubanMovResp.getMovRating());

            // The time background uses the poster color at alpha 0x40, about a quarter opacity.
            imgTimeBgView.setBackgroundColor(ColorBlender.withAlpha(newColors[0], 0x40));

        }
        // When active the parent gets an empty intent; otherwise its target depends on the cache,
        // matching the parent branch in onClick.
        if (isActive()) {
            Intent pendingIntent = new Intent();
            parentView.layout.setClickIntent(parentView.viewId, pendingIntent);
        } else {
            if (doubanMovResp == null) {
                parentView.setClickIntent(defaultIntent());
            } else {
                Intent pendingIntent = SDKFunctionActivity.newIntent(this, DoubanSettingsActivity.class);
                parentView.setClickIntent(pendingIntent);
            }
        }

        return builder;
    }

    /**
     * Returns null when the key is absent, since Gson maps a null string to null, or when the JSON
     * is malformed; unlike a parse failure in render, a bad string stays in prefs.
     */
    public final DoubanMovResp getCachedResp() {
        try {
            String respStr = prefs.getString("data", null);
            return new Gson().fromJson(respStr, DoubanMovResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void refreshData(boolean showToast) {
        long time = prefs.getLong("data_request_time", 0L);
        // isToday compares calendar days, so one successful request per day blocks any further
        // fetching until the date changes.
        boolean loadData = !DateUtils.isToday(time);
        if (!loadData) {
            if (showToast) {
                showToast(R.string.doubanmov_data_update_success);
            }
            return;
        }
        ApiClient.instance.getMov("pub_23020990025").enqueue(new Callback<DoubanMovResp>() {
            @Override
            public void onResponse(Call<DoubanMovResp> call, Response<DoubanMovResp> response) {
                try {
                    DoubanMovResp cachedResp = getCachedResp();
                    DoubanMovResp cloudResp = response.body();
                    if (response.code() == 200 && cloudResp != null) {
                        // Only a first response or one with a different movie id is stored and
                        // time-stamped; a response with the same id leaves the request time
                        // unchanged, so a later call fetches again.
                        if (cachedResp == null || !cachedResp.getMovId().equals(cloudResp.getMovId())) {
                            prefs.putString("data", new Gson().toJson(cloudResp));
                            prefs.putLong("data_request_time", System.currentTimeMillis());
                        }
                        // The widget is redrawn after every successful response, whether or not
                        // the stored movie changed.
                        refresh();
                        if (showToast) {
                            showToast(R.string.doubanmov_data_update_success);
                        }
                    } else {
                        if (showToast) {
                            showToast(R.string.doubanmov_data_update_fail_format, response.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showToast) {
                        showToast(R.string.doubanmov_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DoubanMovResp> call, Throwable t) {
                // Network failures leave both the cache and the request time untouched.
                if (showToast) {
                    showToast(R.string.doubanmov_data_update_fail_format, t.getMessage());
                }
            }
        });
    }

}
