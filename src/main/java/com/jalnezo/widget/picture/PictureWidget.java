/*
 * Renders a desktop picture widget, either from one configured picture file or from a random image
 * that sits directly inside a configured folder, and handles its clicks. render picks a path by
 * mode, where mode 1 means a single file and any other value means a folder, then decodes it
 * through loadBitmap. In folder mode the candidates come from listImagesInFolder's MediaStore
 * query. When no bitmap results, render builds a default layout with a choose-picture button;
 * otherwise it builds the image layout with its click areas. onClick dispatches on the clicked
 * view id.
 */
package com.jalnezo.widget.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AbstractWidget;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ContainerView;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.PictureModeReader;
import unnamed.PictureRenderer;
import unnamed.PictureScaleReader;
import unnamed.PreferenceReader;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.SquareMode;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetStrings;
import unnamed.WidgetUtils;

@WidgetMeta(
        widgetName = "桌面图片", searchId = 1050,
        widgetId = 50, widgetDescription = "", previewHeight = 2, previewWidth = 2,
        needHeight = 2, needWidth = 2
)
@WidgetBinding(PictureRenderer.class)
public class PictureWidget extends AbstractWidget {
    public PictureWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        ThemeConfig config = getConfig();
        if (id == R.id.click_layout) {
            // The "launch" config string is passed to IntentLauncher as is; a missing or empty
            // value makes the click do nothing.
            String data = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(data)) {
                IntentLauncher.launch(context,data);
            }
        } else if (id == R.id.random_click_layout) {
            // Only folder mode shows this area (see render), and every folder-mode render draws a
            // new random image.
            refresh();
        } else if (id == R.id.choose_pic) {
            // choose_pic only exists in the default layout, which render uses when no bitmap could
            // be loaded.
            chooseImage(context,null);
        }


    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview ignores the user's picture and shows a bundled drawable picked by night
        // mode.
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        imageView.setImageResource(request.nightMode?R.drawable.appwidget_picture_img_simple_night:R.drawable.appwidget_picture_img_simple_light);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {

        ThemeConfig config = request.config;
        RenderedWidget view;

        File defaultFolder = getImageDir();
        String picturePath;
        if (PictureModeReader.getMode(config) == 1) {
            // 单张图片模式
            picturePath = config.get("picture", String.class, null);
            // Falls back to a file named "picture" in getImageDir() when the configured path is
            // empty, missing, or not a regular file, such as a directory.
            if (TextUtils.isEmpty(picturePath) || !new File(picturePath).exists() || !new File(picturePath).isFile()) {
                picturePath = WidgetUtils.buildPath(new StringBuilder().append(defaultFolder.getAbsolutePath()), File.separator, "picture");
            }
        } else {
            // 文件夹模式
            picturePath = config.get("picture", String.class, null);
        }
        Bitmap bitmap = null;
        if (PictureModeReader.getMode(config) == 1) {
            bitmap = loadBitmap(request, picturePath);
        } else {
            try {
                File file = new File(picturePath);
                List<String> images = listImagesInFolder(file);
                if (images.size() > 0) {
                    // Uniform pick: with 3 images, nextInt(3) yields 0, 1 or 2.
                    bitmap = loadBitmap(request, images.get(new Random().nextInt(images.size())));
                }
            } catch (Exception e) {
                Logger.error(WidgetUtils.messageBuilder(e, "文件夹模式下加载 error:").append(e.getMessage()).toString());
            }
        }

        // bitmap is null after a failed decode, an empty folder, or a caught exception; all of
        // these lead to the default layout.
        if (bitmap == null) {
            TextElement textElement;
            ButtonView iconElementView;
            ButtonView parentElementView;
            // 没有可显示的图片时使用默认布局
            WidgetLayout layout = new WidgetLayout(this,R.layout.appwidget_picture_image_default);
            // Each helper receives the previous element as its parent, chaining parent_layout,
            // bg_img, choose_pic and icon_img in that order.
            HashMap<Integer, CalendarHost> hostChildViews = new HashMap<>();
            {
                ContainerView containerView = new ContainerView(layout, R.id.parent_layout);
                parentElementView = WidgetUtils.createParentButton(R.id.parent_layout, hostChildViews, containerView, layout, R.id.bg_img);
            }
            {
                textElement = WidgetUtils.createTextElement(R.id.bg_img, hostChildViews, parentElementView, layout, R.id.choose_pic);
            }
            {
                iconElementView = WidgetUtils.createIconButton(R.id.choose_pic, hostChildViews, textElement, layout, R.id.icon_img);
            }
            hostChildViews.put(R.id.icon_img, iconElementView);
            String text = WidgetStrings.DEFAULT_TEXT;
            {
                parentElementView.setBackgroundResource(ThemeTextColors.forIndex(PreferenceReader.getInt(config, 15)));
                // OR-ing with 0xFF000000 forces full alpha, so 0x80FF0000 becomes 0xFFFF0000 and a
                // translucent theme colour is drawn opaque.
                parentElementView.setTint(request.backgroundColor | 0xFF000000);
                iconElementView.setTint(request.textColor | 0xFF000000);
                // With hasLaunch() true, an empty Intent is attached to the text element.
                // Otherwise defaultIntent() handles the click.
                if (hasLaunch()) {
                    Intent intent = new Intent();
                    textElement.layout.setClickIntent(textElement.viewId, intent);
                } else {
                    textElement.setClickIntent(defaultIntent());
                }
            }
            view = layout;
        } else {
            WidgetLayout layout = new WidgetLayout(this,R.layout.appwidget_picture_new_image);

            Map<Integer, CalendarHost> hostChildViews = new HashMap<>();

            CalendarHostView parent_layout = new CalendarHostView(layout,R.id.parent_layout);
            hostChildViews.put(R.id.parent_layout, parent_layout);
            CalendarHost img_host = new ButtonView(layout,R.id.img_view);
            hostChildViews.put(R.id.img_view,img_host);


            CalendarHost img_layout_host = new CalendarHostView(layout,R.id.random_click_layout);
            hostChildViews.put(R.id.random_click_layout,img_layout_host);
            CalendarHost click_layout_host = new CalendarHostView(layout,R.id.click_layout);
            hostChildViews.put(R.id.click_layout,click_layout_host);


            // parent_layout
            parent_layout.bindSize(request.size,request.config,false);
            // img_view
            img_host.layout.setImageViewBitmap(img_host.viewId, bitmap);
            // random_click_layout
            img_layout_host.layout.setClickIntent(img_layout_host.viewId, new Intent());
            // 单张图片模式下不显示随机更换
            img_layout_host.setVisibility(PictureModeReader.getMode(config) == 1 ? View.GONE : View.VISIBLE);
            // click_layout
            click_layout_host.setVisibility(View.VISIBLE);
            // Both click areas get empty Intents; onClick tells them apart by the view id it
            // receives.
            click_layout_host.layout.setClickIntent(click_layout_host.viewId, new Intent());



            view = layout;
        }

        return view;
    }

    /**
     * The LIKE pattern folder+"%" is only a prefix match, so it also returns images in subfolders
     * and in sibling folders sharing the prefix; the loop below filters those out.
     */
    public final List<String> listImagesInFolder(File folder) throws Exception {
        Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        String selection = "(" + MediaStore.Images.Media.DATA + " like ?)";
        String[] selectionArgs = new String[]{folder.getAbsolutePath() + "%"};

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(externalImageUri, projection, selection, selectionArgs, null);

        List<String> imagePaths = new ArrayList<>();
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

            // 只保留直接位于该文件夹下的图片，不包含子文件夹
            if (!imagePath.replace(folder.getAbsolutePath() + File.separator, "").contains(File.separator)) {
                imagePaths.add(imagePath);
            }
        }
        cursor.close();

        return imagePaths;
    }

    /**
     * Blocks on Glide's get() until decoding finishes. Returns null for an empty path or any load
     * exception, which render treats as no picture.
     */
    public final Bitmap loadBitmap(RenderRequest request, String path) {
        Bitmap bitmap = null;
        Logger.debug("loadImage path=" + path);
        ThemeConfig config = request.config;

        Point size = request.size;

        int imgWidth = size.x;
        int imgHeight = size.y;


        String text = WidgetStrings.DEFAULT_TEXT;

        // 获取指定的圆角值
        int cRadius = IntentLauncher.getRadius(context, PreferenceReader.getInt(config, 15));
        int scaleType = PictureScaleReader.getScaleType(config);
        // Square mode uses the shorter side for both dimensions, so 300x200 becomes 200x200, and
        // it always center-crops.
        if (SquareMode.isSquare(config)) {
            imgWidth = Math.min(imgWidth, imgHeight);
            imgHeight = imgWidth;
            scaleType = ImageView.ScaleType.CENTER_CROP.ordinal();
        }
        List<BitmapTransformation> transformations = new ArrayList<>();
        // Only FIT_CENTER keeps the whole image; every other scale value center-crops.
        if (scaleType == ImageView.ScaleType.FIT_CENTER.ordinal()) {
            transformations.add(new FitCenter());
        } else {
            transformations.add(new CenterCrop());
        }
        // Corners are added after the scaling transform, so they are rounded on the final sized
        // bitmap.
        if (0 != cRadius) {
            transformations.add(new RoundedCorners(cRadius));
        }


        try {
            if (!TextUtils.isEmpty(path)) {
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .transform(transformations.toArray(new BitmapTransformation[0]))
                        // 设置大小
                        .override(imgWidth, imgHeight)
                        .submit()
                        .get();
            }
        } catch (Exception e) {
            Logger.error(WidgetUtils.messageBuilder(e, "loadImage error ").append(e.getMessage()).toString());
        }
        return bitmap;
    }
}
