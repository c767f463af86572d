/*
 * Renders a home-screen picture widget either from one chosen image or from a random image in a
 * chosen folder, falling back to a prompt layout when no image loads. render picks the bitmap,
 * caching the chosen path and the time of the pick in prefs so a folder image only changes after a
 * minute or on demand; loadBitmap decodes it through Glide, scaled and rounded to the widget size.
 * onClick serves the clickable areas: launching the configured target, forcing a new random pick
 * by zeroing the stored time, or opening the image chooser.
 */
package com.jalnezo.widget.picture.miui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ContainerView;
import unnamed.ImageFilter;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.MiuiSpec;
import unnamed.PictureModes;
import unnamed.ProviderLink;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * The 4x2 and 4x4 widgets subclass this class and reuse its rendering and click handling, changing
 * only the annotations.
 */
@WidgetMeta(searchId = 1083, previewHeight = 2, previewWidth = 2, widgetId = 83,widgetName = "桌面图片 2x2",widgetDescription = "")
@WidgetBinding(MiuiSpec.class)
@ProviderLink(MiuiPicture2x2WidgetProvider.class)
public class MiuiPicture2x2Widget extends AbstractWidget {
    public MiuiPicture2x2Widget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int vid) {
        ThemeConfig config = getConfig();
        // click_layout acts only when a non-empty launch string is configured; an empty or absent
        // one does nothing here.
        if(vid == R.id.click_layout){
            String act = config.get("launch", String.class, null);
            if(!TextUtils.isEmpty(act)){
                IntentLauncher.launch(context, act);
            }
        }else if(vid == R.id.random_click_layout){
            // Zeroing the stored time makes |0 - now| exceed 60000 in render, so the refresh that
            // follows picks a new random file even within the same minute.
            prefs.putLong("lastUpdatePathTime", 0);
            refresh();
        }else if(vid == R.id.choose_pic){
            chooseImage(context, null);
        }
    }

    @Override
    public View createPreview(RenderRequest params) {
        // The preview is a fixed bundled drawable, independent of the configured picture or
        // folder.
        ImageView preview = new ImageView(params.context);
        preview.setImageResource(R.drawable.appwidget_picture_img_simple);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return preview;
    }

    @Override
    public RenderedWidget render(RenderRequest params) {
        ThemeConfig config = params.config;
        String picture = config.get("picture", String.class, null);
        // A missing setting becomes an empty string so the File constructors below get non-null
        // text.
        picture = picture == null ? "" : picture;

        android.graphics.Bitmap bitmap = null;
        // Mode 1 treats picture as a file name inside the image directory; every other mode treats
        // it as a folder path to pick from.
        if(PictureModes.getMode(config) == 1){
            bitmap = loadBitmap(params, new File(getImageDir(), picture).getAbsolutePath());
        } else {
            String curPic = prefs.getString("curPic", "");
            long lastUpdateTime = prefs.getLong("lastUpdatePathTime", 0L);
            long now = System.currentTimeMillis();
            File curPicFile = new File(curPic);
            // Comparing this parent folder with picture means that changing the configured folder
            // discards the cached file.
            File parent = curPicFile.getParentFile();
            // 保存上次图片设置
            if(TextUtils.isEmpty(curPic) || !curPicFile.exists()
                    || parent == null || !parent.getAbsolutePath().equals(picture)
                    || Math.abs(lastUpdateTime - now) > 60000){
                // Reached when there is no cached path, its file is gone, it lies outside the
                // configured folder, or more than 60000 ms (one minute) passed since the last
                // pick; otherwise the cached file is reused. listFiles returns null if picture is
                // not a readable directory.
                File[] files = new File(picture).listFiles(ImageFilter.FILTER);
                if(files != null && files.length > 0){
                    // nextInt(n) yields 0 to n-1, so with 5 files any index 0..4 is chosen with
                    // equal chance.
                    int random = new Random().nextInt(files.length);
                    File f = files[random];
                    String picPath = f.getAbsolutePath();
                    bitmap = loadBitmap(params, picPath);
                    // Path and time are stored only after a pick; for an empty or unlistable
                    // folder bitmap stays null and the old cache is left as it was.
                    prefs.putString("curPic", picPath);
                    prefs.putLong("lastUpdatePathTime", now);
                }
            }else{
                bitmap = loadBitmap(params, curPic);
            }
        }

        WidgetLayout views;
        // A null bitmap, from a failed load or no candidate file, switches to the prompt layout,
        // whose choose_pic view onClick maps to the image chooser.
        if(bitmap == null){
            views = new WidgetLayout(this, R.layout.appwidget_picture_miui_image_default);
            HashMap hostMap = new HashMap<>();

            ContainerView parentHostView = new ContainerView(views, android.R.id.background);
            hostMap.put(android.R.id.background, parentHostView);

            TextElement choosePic = new TextElement(views, R.id.choose_pic);

            ButtonView btn = WidgetFactory.create(R.id.choose_pic, hostMap, choosePic, views, R.id.icon_img);
            hostMap.put(R.id.icon_img, btn);

            choosePic.setClickIntent(new Intent());
        }else{
            views = new WidgetLayout(this, R.layout.appwidget_picture_miui_new_image);
            Map<Integer,CalendarHost> hostMap = new HashMap<>();

            CalendarHostView parentHostView = new CalendarHostView(views, android.R.id.background);
            hostMap.put(android.R.id.background, parentHostView);

            ButtonView imgBtn = new ButtonView(views, R.id.img_view);
            hostMap.put(R.id.img_view, imgBtn);

            CalendarHostView randomClickLayout = new CalendarHostView(views, R.id.random_click_layout);
            hostMap.put(R.id.random_click_layout, randomClickLayout);

            CalendarHostView clickLayout = new CalendarHostView(views, R.id.click_layout);
            hostMap.put(R.id.click_layout, clickLayout);

            // The bitmap is already cropped and rounded to the widget size by loadBitmap, so it is
            // set as is.
            imgBtn.layout.setImageViewBitmap(imgBtn.viewId, bitmap);

            Intent intent = new Intent();
            randomClickLayout.layout.setClickIntent(randomClickLayout.viewId, intent);
            // The random-pick area is hidden in mode 1, where there is no folder to pick from.
            randomClickLayout.setVisibility(PictureModes.getMode(config) == 1 ? View.GONE : View.VISIBLE);

            clickLayout.setVisibility(View.VISIBLE);
            String act = config.get("launch", String.class, null);
            // defaultIntent is bound only when no launch target is set and the widget is
            // not a preview. Otherwise the click goes to onClick, which launches the target if one
            // exists.
            if(TextUtils.isEmpty(act) && !isPreview()){
                clickLayout.setClickIntent(defaultIntent());
            }else{
                Intent activityIntent = new Intent();
                clickLayout.layout.setClickIntent(clickLayout.viewId, activityIntent);
            }
        }

        return views;
    }

    /**
     * Decodes picPath through Glide's submit().get(), which blocks the calling thread until the
     * image is ready, centre-cropped to params.size and rounded with the miui_widget_radius
     * dimension; returns null for an empty path or any load failure.
     */
    public final Bitmap loadBitmap(RenderRequest params, String picPath){
        Logger.log("loadImage path" + "=" + picPath);

        Point size = params.size;
        int width = size.x;
        int height = size.y;
        // getDimension returns pixels as a float and the cast truncates, so 22.5 becomes 22.
        int radius = (int) params.context.getResources().getDimension(R.dimen.miui_widget_radius);

        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(picPath)){
            try {
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(picPath)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .override(width, height)
                        .submit()
                        .get();
            } catch (Exception e) {
                // Any failure, such as a missing file or an interrupted wait, is only printed,
                // leaving bitmap null so render falls back to the prompt layout.
                e.printStackTrace();
            }
        }
        return bitmap;
    }


}
