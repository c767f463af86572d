/*
 * Draws the deprecated single-picture widget, disabled through enable = false in its metadata.
 * render loads the configured picture with Glide, or a bundled background drawable if that fails.
 * The transform is chosen from the configured scale type. In FIT_XY mode the corners are rounded
 * by masking on a canvas instead of with a Glide transformation. A click on click_layout launches
 * the "launch_0" target.
 */
package com.jalnezo.widget.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractWidget;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.SinglePictureRenderer;
import unnamed.SingleScaleReader;
import unnamed.SquareMode;
import unnamed.PreferenceReader;
import unnamed.ThemeConfig;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetBinding;

/**
 * 已弃用的图片显示小部件
 */

@WidgetMeta(widgetName = "桌面图片(弃用)", searchId = 1012,enable = false,
        widgetId = 12, widgetDescription = "", previewHeight = 2, previewWidth = 2,
        needHeight = 2, needWidth = 2
)
@WidgetBinding(SinglePictureRenderer.class)
public class SinglePictureWidget extends AbstractWidget {

    public SinglePictureWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {

        ThemeConfig config = getConfig();
        if (id == R.id.click_layout) {
            String data = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(data)) {
                IntentLauncher.launch(context,data);
            }
        }
    }
    @Override
    public View createPreview(RenderRequest request)  {
        // Writes the CENTER_CROP ordinal into the request config under "image_scale", then
        // inflates a full render through apply.
        request.config.put("image_scale", ImageView.ScaleType.CENTER_CROP.ordinal());
        return render(request).apply(request.context,null);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {

        ThemeConfig config = request.config;
        int scaleType = SingleScaleReader.getScaleType(config);
        Bitmap bitmap = null;
        String picturePath = config.get("picture", String.class,null);

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_picture_one_image);
        HashMap<Integer, CalendarHost> hostChildViews = new HashMap<>();
        CalendarHostView parent = new CalendarHostView(layout, R.id.parent_layout);
        hostChildViews.put(R.id.parent_layout, parent);

        ButtonView imgView = new ButtonView(layout, R.id.img_view);
        hostChildViews.put(R.id.img_view, imgView);

        CalendarHost clickView = new CalendarHostView(layout, R.id.click_layout);
        hostChildViews.put(R.id.click_layout, clickView);

        // parent_layout
        parent.bindSize(request.size,config,false);

        Logger.debug("loadImage path=" + picturePath);


        // img_view

        {
            Point size = request.size;
            int imgWidth = size.x;
            int imgHeight = size.y;
            // 获取指定的圆角值
            int cRadius = IntentLauncher.getRadius(context, PreferenceReader.getInt(config, 8));
            if (SquareMode.isSquare(config)) {
                imgWidth = Math.min(imgWidth, imgHeight);
                imgHeight = imgWidth;
            }
            List<BitmapTransformation> transformations = new ArrayList<>();
            // CENTER_INSIDE maps to CenterInside and FIT_XY to FitCenter, which the canvas step
            // below then stretches; any other value center-crops.
            if (scaleType == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
                transformations.add(new CenterInside());
            } else if (scaleType == ImageView.ScaleType.FIT_XY.ordinal()) {
                transformations.add(new FitCenter());
            } else {
                transformations.add(new CenterCrop());
            }
            // FIT_XY gets its corners from the canvas mask below, so RoundedCorners is skipped
            // there; a radius of 0 or less adds no corners.
            if (0 < cRadius && scaleType!= ImageView.ScaleType.FIT_XY.ordinal()) {
                transformations.add(new RoundedCorners(cRadius));
            }
            try {
                if (!TextUtils.isEmpty(picturePath)) {
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(picturePath)
                            // 不使用内存缓存
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformations.toArray(new BitmapTransformation[0]))
                            // 设置大小
                            .override(imgWidth, imgHeight)
                            .submit()
                            .get();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback drawable uses the same transforms and size, so it looks like a user
            // picture would; if it also fails, bitmap stays null.
            if (null == bitmap) {
                try {
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(R.drawable.appwidget_picture_img_dw_bg)
                            .transform(transformations.toArray(new BitmapTransformation[0]))
                            // 设置大小
                            .override(imgWidth, imgHeight)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stretches the whole bitmap into the full imgWidth x imgHeight without keeping its
            // aspect ratio. For example, a 100x50 bitmap drawn into 200x200 is scaled 2x
            // horizontally and 4x vertically.
            if (scaleType == ImageView.ScaleType.FIT_XY.ordinal() && null!=bitmap) {
                Bitmap result = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(result);

                Paint paint = new Paint();

                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Rect dst = new Rect(0, 0, result.getWidth(), result.getHeight());

                RectF rectF = new RectF(dst);
                paint.setAntiAlias(true);

                // Starts from fully transparent pixels so the area outside the rounded rectangle
                // stays transparent.
                canvas.drawARGB(0, 0, 0, 0);

                // 使用不透明的颜色作为掩码
                paint.setColor(0xFF424242);
                // The opaque rounded rectangle is the mask, and SRC_IN then keeps bitmap pixels
                // only where the mask was drawn, cutting the corners. With cRadius 0 the corners
                // stay square.
                canvas.drawRoundRect(rectF, cRadius, cRadius, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, src, dst, paint);

                bitmap = result;
            }
            imgView.setImage(bitmap);
        }

        // A clickable empty Intent is set when hasLaunch() is true or "launch_0" is configured;
        // onClick handles it. Only when neither is set does defaultIntent() take the click.
        if (hasLaunch()) {
            Intent intent = new Intent();
            clickView.layout.setClickIntent(clickView.viewId, intent);
        } else {
            String key = "launch_0";
            boolean hasLaunch = !TextUtils.isEmpty(config.get(key, String.class, null));
            if (!hasLaunch) {
                clickView.setClickIntent(defaultIntent());
            } else {
                Intent intent = new Intent();
                clickView.layout.setClickIntent(clickView.viewId, intent);
            }
        }


        return layout;
    }



}
