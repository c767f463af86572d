/*
 * A home-screen music widget that shows the track playing in one chosen media app and sends
 * previous, play/pause and next taps to that app as media key events. render fills default texts
 * first. If the notification listener is enabled and a package is set, it reads metadata and
 * playback state from that app's MediaController. Title, artist and artwork are cached in prefs
 * and a cache file, so a later render with no controller or metadata still shows the last track.
 * In day mode the artwork also gives a blurred background and palette text colors. onAttach and
 * onDetach add and remove serialId in the listener service's shared set.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import unnamed.AbstractWidget;
import unnamed.AppIconOptions;
import unnamed.DownscaleTransform;
import unnamed.BlurTransformation;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ColorUtils;
import unnamed.ContainerView;
import unnamed.DrawableUtils;
import unnamed.GravityOptions;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.MusicWidgetConfig;
import unnamed.NotificationAccessActivity;
import androidx.palette.graphics.Palette;
import unnamed.PrefKeys;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ShapeOptions;
import unnamed.SizeOptions;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * The preview size and the needed size both give a 4 by 2 cell footprint; the settings type comes
 * from the WidgetBinding annotation.
 */
@WidgetMeta(
        widgetId = 78,
        widgetName = "音乐小部件#1",
        widgetDescription = "",
        previewWidth = 4,
        previewHeight = 2,
        needHeight = 2,
        needWidth = 4,
        searchId = 1078
)
@WidgetBinding(MusicWidgetConfig.class)
public class StandardMusicWidget extends AbstractWidget {

    public StandardMusicWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Sends each tap to its target by viewId. The parent area and the album need the notification
     * listener to be enabled first, and otherwise launch NotificationAccessActivity. When no
     * package is set, both open the config screen labelled with the design_music string. With a
     * package set, the parent area does nothing and the album opens the app. The three transport
     * buttons call sendMediaKey with 0, 1 or 2 for previous, play/pause and next.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The package is null when the setting was never saved; TextUtils.isEmpty treats null and
        // "" the same in every branch below.
        String pkgName = getConfig().get("launch_app_package_name", String.class, null);
        String appLabel = context.getString(R.string.design_music);
        if (viewId == R.id.parent_click) {
            if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
                SDKFunctionActivity.launch(this, context, NotificationAccessActivity.class, null);
            } else if (TextUtils.isEmpty(pkgName)) {
                openConfig(context, appLabel);
            }
        } else if (viewId == R.id.album) {
            if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
                SDKFunctionActivity.launch(this, context, NotificationAccessActivity.class, null);
            } else {
                if (TextUtils.isEmpty(pkgName)) {
                    openConfig(context, appLabel);
                } else {
                    IntentLauncher.openApp(context, pkgName);
                }
            }
        } else if (viewId == R.id.prev_btn) {
            sendMediaKey(context, pkgName, 0);
        } else if (viewId == R.id.play_btn) {
            sendMediaKey(context, pkgName, 1);
        } else if (viewId == R.id.next_btn) {
            sendMediaKey(context, pkgName, 2);
        }
    }

    @Override
    public void onAttach(ThemeConfig settings) {
        // Registration in the static set lets the listener service reach this widget; onDetach
        // removes it so the set does not keep a disabled widget.
        CommNotificationListenerService.mediaWidgets.add(serialId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CommNotificationListenerService.mediaWidgets.remove(serialId);
    }

    /**
     * The preview is a static picture chosen by night mode; it shows no live media data.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ImageView view = new ImageView(request.context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(request.nightMode ? R.drawable.appwidget_music_standard_img_preview_night : R.drawable.appwidget_music_standard_img_preview);
        return view;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        // Each factory call takes the id and wrapper of the element before it, along with
        // viewMaps, so the order of these lines follows the chain of views through the layout.
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_music_standard);
        HashMap<Integer, CalendarHost> viewMaps = new HashMap<>();
        ContainerView parent_layout = new ContainerView(layout, R.id.parent_layout);
        ButtonView shape = WidgetFactory.addButtonInContainer(R.id.parent_layout, viewMaps, parent_layout, layout, R.id.shape);
        ButtonView bg_img = WidgetFactory.addButtonAfterButton(R.id.shape, viewMaps, shape, layout, R.id.bg_img);
        viewMaps.put(R.id.bg_img, bg_img);
        ContainerView parent_click = new ContainerView(layout, R.id.parent_click);
        ButtonView album = WidgetFactory.addButtonInContainer(R.id.parent_click, viewMaps, parent_click, layout, R.id.album);
        ButtonView app_icon_img = WidgetFactory.addButtonAfterButton(R.id.album, viewMaps, album, layout, R.id.app_icon_img);
        TextElement tips = WidgetFactory.addTextAfterButton(R.id.app_icon_img, viewMaps, app_icon_img, layout, R.id.tips);
        TextElement song_name = WidgetFactory.addTextAfterText(R.id.tips, viewMaps, tips, layout, R.id.song_name);
        TextElement artist = WidgetFactory.addTextAfterText(R.id.song_name, viewMaps, song_name, layout, R.id.artist);
        ButtonView prev_btn = WidgetFactory.addButtonAfterText(R.id.artist, viewMaps, artist, layout, R.id.prev_btn);
        ButtonView play_btn = WidgetFactory.addButtonAfterButton(R.id.prev_btn, viewMaps, prev_btn, layout, R.id.play_btn);
        ButtonView next_btn = WidgetFactory.addButtonAfterButton(R.id.play_btn, viewMaps, play_btn, layout, R.id.next_btn);
        viewMaps.put(R.id.next_btn, next_btn);

        final int color = request.textColor;
        // Caps the alpha of the secondary text color at 0x99 and keeps the RGB part. For example,
        // 0xFFFFFFFF becomes 0x99FFFFFF, while 0x80FFFFFF is already below 0x99 and stays as it
        // is.
        final int secondaryTextColor = Color.alpha(color) > 0x99 ? 0x99 << 24 | color & 0x00FFFFFF : color;

        String pkgName = config.get("launch_app_package_name", String.class, null);
        boolean showAppIcon = AppIconOptions.isEnabled(config, true);
        final String cacheFilePrefix = PrefKeys.DEFAULT_KEY;
        // The radius is in dp with a default of 15; it is converted to pixels only where the blur
        // is built.
        int blurRadiusDp = SizeOptions.getBlurRadius(config, 15);
        boolean isShape = ShapeOptions.isEnabled(config, true);
        // The 2.125f ratio is the same one used below to size the blurred background when the
        // shape is enabled.
        bg_img.applyBackground(request, 2.125f, 0, false);
        shape.setVisibility(isShape ? View.VISIBLE : View.GONE);
        parent_layout.setGravity(GravityOptions.get(config, Gravity.TOP | Gravity.LEFT));
        app_icon_img.setTint(color);
        app_icon_img.setImage(null);

        // These defaults (paused, play icon, "not running" title, empty artist, theme colors) stay
        // unless live data, cached data or the palette replaces them further down.
        play_btn.setImageResource(R.drawable.appwidget_music_standard_ic_play);
        play_btn.setTint(color);
        prev_btn.setTint(color);
        next_btn.setTint(color);
        tips.setText(context.getString(R.string.paused));
        tips.setTextColor(secondaryTextColor);
        song_name.setText(context.getString(R.string.music_app_not_run));
        song_name.setTextColor(color);
        artist.layout.setTextViewText(artist.viewId, "");
        artist.setTextColor(secondaryTextColor);

        // getApplicationIcon throws when the package is unset or not installed. The catch swallows
        // this, so the icon keeps the tinted empty state set above and its visibility is not
        // changed.
        if (showAppIcon) {
            try {
                Drawable appIcon = context.getPackageManager().getApplicationIcon(pkgName);
                app_icon_img.setVisibility(View.VISIBLE);
                // Tint 0 and full alpha go with the real app icon bitmap, in contrast to the
                // theme-tinted empty state.
                app_icon_img.setTint(0);
                app_icon_img.setBackgroundAlpha(255);
                app_icon_img.setImage(DrawableUtils.toBitmap(appIcon));
            } catch (Exception ignored) {}
        } else {
            app_icon_img.setVisibility(View.GONE);
        }

        boolean isBindCommNotificationListenerService = IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class);
        if (!isBindCommNotificationListenerService) {
            // Without listener access no media data can be read, so only the permission prompt
            // text is shown.
            song_name.setText(context.getString(R.string.not_music_permissions));
        } else if (!TextUtils.isEmpty(pkgName)) {
            File cacheFile = getCacheFile();
            MediaController controller = CommNotificationListenerService.getMediaController(context, pkgName);
            MediaMetadata metadata = controller == null ? null : controller.getMetadata();
            PlaybackState playbackState = controller == null ? null : controller.getPlaybackState();
            Bitmap bitmap = null;

            // Live path: the title and artist go both to the views and to prefs, so the fallback
            // branch can show them when the app has no active controller.
            if (controller != null && metadata != null) {
                String title = metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE);
                String artistName = metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST);
                prefs.putString("current_music_title", title);
                prefs.putString("current_music_artist", artistName);
                song_name.setText(title);
                artist.setText(artistName);
                // Artwork is looked up in order: METADATA_KEY_ART, ALBUM_ART, DISPLAY_ICON, and
                // finally the icon the listener service stored for this package's notification.
                bitmap = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_ART);
                if (bitmap == null) bitmap = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART);
                if (bitmap == null) bitmap = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                CommNotificationListenerService.MediaNotification cachedApp = CommNotificationListenerService.mediaNotifications.get(pkgName);
                if (bitmap == null && cachedApp != null) {
                    bitmap = cachedApp.icon;
                }
                // The cache file always matches the latest live metadata. Art is saved when found
                // and the file is cleared when none was found, so the fallback never shows art
                // from an older track.
                if (bitmap != null) {
                    UsageStatsUtils.saveBitmap(cacheFile, bitmap);
                } else {
                    UsageStatsUtils.clearCache(cacheFile);
                }
            } else {
                // Fallback path, used when the controller or its metadata is null: it shows the
                // cached title, artist and artwork, or the "not running" text and an empty artist
                // if nothing was cached.
                song_name.setText(prefs.getString("current_music_title", context.getString(R.string.music_app_not_run)));
                artist.setText(prefs.getString("current_music_artist", ""));
                bitmap = UsageStatsUtils.loadBitmap(cacheFile);
            }
            // Only STATE_PLAYING shows the pause icon and "playing"; buffering, stopped or a
            // missing state all show "paused" with the play icon.
            if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                tips.setText(context.getString(R.string.playing));
                play_btn.setImageResource(R.drawable.appwidget_music_standard_ic_pause);
            } else {
                tips.setText(context.getString(R.string.paused));
            }

            if (bitmap != null) {
                Bitmap finalBitmap = bitmap;
                Bitmap circle = bitmap;
                try {
                    // submit().get() blocks until Glide finishes. If it fails, the album shows the
                    // uncropped original. Example: 512x400 art gives size 400, a 400x400 center
                    // crop and a corner radius of 400/16 = 25.
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    circle = Glide.with(context).asBitmap()
                            .load(bitmap)
                            .override(size)
                            .transform(
                                    new CenterCrop(),
                                    new RoundedCorners(size / 16)
                            )
                            .submit().get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                album.setImage(circle);

                // Day mode only: the background and text colors are derived from the artwork. In
                // night mode bg_img and the colors keep their default settings.
                if (!request.nightMode) {
                    Bitmap transparent = finalBitmap;
                    try {
                        // If the DownscaleTransform(100) load fails, the full-size artwork is used
                        // for the grey sample, the composite and the palette below.
                        transparent = Glide.with(context).asBitmap()
                                .load(finalBitmap)
                                .transform(new DownscaleTransform(100))
                                .submit().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The contrast color of the grey value becomes the solid fill that the artwork
                    // is drawn over.
                    int greyPixel = RaccoonComm.getGrey(transparent);
                    int pixel = ColorUtils.contrastColor(greyPixel);
                    // With the shape on, the background is fitted to 2.125:1; with it off, a ratio
                    // of -1 keeps the full widget size.
                    float ratio = isShape ? 2.125f : -1;
                    // Shrink the widget size to the requested aspect ratio; a negative ratio keeps it as is
                    int width = request.size.x;
                    int height = request.size.y;
                    Point size;
                    if (ratio < 0) {
                        size = new Point(width, height);
                    } else {
                        float widthF = width;
                        float heightF = height;
                        // Example: an 800x300 widget has 800/300 ≈ 2.67 ≥ 2.125, so the width
                        // becomes (int)(300*2.125) = 637 and the size is 637x300. A 400x300 widget
                        // has 1.33 < 2.125, so the height becomes (int)(400/2.125) = 188.
                        if (widthF / heightF < ratio) {
                            height = (int) (widthF / ratio);
                        } else {
                            width = (int) (heightF * ratio);
                        }
                        size = new Point(width, height);
                    }
                    int imgwidth = size.x;
                    int imgheight = size.y;
                    int blurRadius = IntentLauncher.dpToPx(context, blurRadiusDp);

                    // The artwork is drawn at alpha 0x99 (about 60%) over the solid fill, on a
                    // canvas the size of the downscaled art, with an identity matrix so it is not
                    // moved or scaled.
                    Paint paint = new Paint();
                    paint.setAlpha(0x99);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    Bitmap newBitmap = Bitmap.createBitmap(transparent.getWidth(), transparent.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    canvas.drawColor(pixel);
                    canvas.drawBitmap(transparent, new Matrix(), paint);

                    // Center-crops the composite to the fitted size and blurs it with the pixel
                    // radius. If this fails, the unblurred composite at its own size is used.
                    try {
                        newBitmap = Glide.with(context).asBitmap()
                                .load(newBitmap)
                                .override(imgwidth, imgheight)
                                .transform(
                                        new CenterCrop(),
                                        new BlurTransformation(blurRadius)
                                )
                                .submit().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    bg_img.setTint(0);
                    bg_img.setBackgroundAlpha(255);
                    bg_img.setImage(newBitmap);

                    // Swatches are tried in order: vibrant, dark vibrant, light vibrant, muted,
                    // dark muted, then the first swatch Palette found. The chain ends at null only
                    // for an image that produced no swatches at all.
                    Palette.Swatch swatch = null;
                    Palette palette = new Palette.Builder(transparent).generate();
                    swatch = palette.getVibrantSwatch();
                    if (swatch == null) swatch = palette.getDarkVibrantSwatch();
                    if (swatch == null) swatch = palette.getLightVibrantSwatch();
                    if (swatch == null) swatch = palette.getMutedSwatch();
                    if (swatch == null) swatch = palette.getDarkMutedSwatch();
                    if (swatch == null && palette.getSwatches().size() > 0)
                        swatch = palette.getSwatches().get(0);
                    if (swatch != null) {
                        swatch.getTitleTextColor();
                        // The swatch's own RGB colors the title and the three buttons. The tips
                        // and the artist use the swatch's body text color, which Palette chooses
                        // to be readable on that swatch.
                        int swatchTextColor = swatch.getRgb();
                        if (Color.red(swatchTextColor) != 255
                                || Color.green(swatchTextColor) != 255
                                || Color.blue(swatchTextColor) != 255) {
                        } else {
                            swatchTextColor = Color.WHITE;
                        }
                        swatch.getTitleTextColor();
                        int textColor = swatch.getBodyTextColor();
                        tips.setTextColor(textColor);
                        artist.setTextColor(textColor);
                        song_name.setTextColor(swatchTextColor);
                        prev_btn.setTint(swatchTextColor);
                        play_btn.setTint(swatchTextColor);
                        next_btn.setTint(swatchTextColor);
                    } else {
                        // With no swatch, all text and buttons turn white, so they are still drawn
                        // over the blurred background instead of keeping the theme color.
                        tips.setTextColor(Color.WHITE);
                        artist.setTextColor(Color.WHITE);
                        song_name.setTextColor(Color.WHITE);
                        prev_btn.setTint(Color.WHITE);
                        play_btn.setTint(Color.WHITE);
                        next_btn.setTint(Color.WHITE);
                    }
                }
            }
        } else {
            song_name.setText(context.getString(R.string.please_pick_music_app));
        }

        // In preview mode, every clickable view takes part in one chained intent. Each attachClick
        // receives the intent returned by the previous call, and the final result is set on
        // next_btn directly.
        if (isPreview()) {
            Intent baseIntent = new Intent();
            baseIntent = WidgetFactory.attachClick(parent_click.layout, parent_click.viewId, baseIntent);
            baseIntent = WidgetFactory.attachClick(album.layout, album.viewId, baseIntent);
            baseIntent = WidgetFactory.attachClick(prev_btn.layout, prev_btn.viewId, baseIntent);
            baseIntent = WidgetFactory.attachClick(play_btn.layout, play_btn.viewId, baseIntent);
            next_btn.layout.setClickIntent(next_btn.viewId, baseIntent);
        } else {
            // Outside preview, the targets follow the same rules as onClick. Without listener
            // access, each control opens NotificationAccessActivity. Without a package, each uses
            // defaultIntent. Otherwise the album and transport buttons share one chained intent,
            // while the parent area always gets defaultIntent.
            boolean isBindService = IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class);
            parent_layout.setClickIntent(defaultIntent());

            if (!isBindService) {
                album.setClickIntent(SDKFunctionActivity.getLaunchIntent(this, NotificationAccessActivity.class));
                play_btn.setClickIntent(SDKFunctionActivity.getLaunchIntent(this, NotificationAccessActivity.class));
                prev_btn.setClickIntent(SDKFunctionActivity.getLaunchIntent(this, NotificationAccessActivity.class));
                next_btn.setClickIntent(SDKFunctionActivity.getLaunchIntent(this, NotificationAccessActivity.class));
            } else if (TextUtils.isEmpty(pkgName)) {
                album.setClickIntent(defaultIntent());
                play_btn.setClickIntent(defaultIntent());
                prev_btn.setClickIntent(defaultIntent());
                next_btn.setClickIntent(defaultIntent());
            } else {
                Intent baseIntent = new Intent();
                baseIntent = WidgetFactory.attachClick(album.layout, album.viewId, baseIntent);
                baseIntent = WidgetFactory.attachClick(play_btn.layout, play_btn.viewId, baseIntent);
                baseIntent = WidgetFactory.attachClick(prev_btn.layout, prev_btn.viewId, baseIntent);
                next_btn.layout.setClickIntent(next_btn.viewId, baseIntent);
            }
        }

        return layout;
    }

    /**
     * Maps a transport tap to a media key. Without listener access it opens the access dialog and
     * stops. With a package and a live controller, types 0, 1 and 2 send PREVIOUS, PLAY_PAUSE and
     * NEXT, and any other type sends nothing. With a package but no controller, it opens the app.
     * With no package, it shows a toast and opens the config screen.
     */
    public final void sendMediaKey(Context context, String pkgName, int type) {
        if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
            DialogActivity.startDialog(context, NotificationAccessActivity.class);
            return;
        }
        if (!TextUtils.isEmpty(pkgName)) {
            MediaController controller = CommNotificationListenerService.getMediaController(context, pkgName);
            if (controller != null) {
                switch (type) {
                    case 0:
                        Logger.log("sendMediaButtonKey KEYCODE_MEDIA_PREVIOUS");
                        CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 1:
                        Logger.log("sendMediaButtonKey KEYCODE_MEDIA_PLAY_PAUSE");
                        CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 2:
                        Logger.log("sendMediaButtonKey KEYCODE_MEDIA_NEXT");
                        CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
            } else {
                // A null controller means the app exposes no media session at the moment, so
                // opening the app is the only thing this tap can do.
                IntentLauncher.openApp(context, pkgName);
            }
        } else {
            ToastUtils.show(R.string.please_pick_music_app);
            openConfig(context, context.getString(R.string.music_app_not_run));
        }
    }

}
