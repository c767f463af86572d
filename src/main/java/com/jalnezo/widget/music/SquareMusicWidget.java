/*
 * Renders a 2x2 music widget that shows the track playing in a user-chosen music app and relays
 * taps back to that app as media key events. render reads the chosen package from the theme config
 * and asks CommNotificationListenerService for that app's MediaController. It then fills in the
 * title, the playing or paused state and the artwork, and on day themes tints the background and
 * text from that artwork. Each track title and artwork is saved to prefs and a cache file, so a
 * later render with no live metadata can still show them. onClick and sendMediaButton handle the
 * taps that render's click intents deliver, and onAttach and onDetach keep this widget's serialId
 * in the service's mediaWidgets set while it is attached.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import unnamed.WidgetMeta;
import unnamed.DefaultColors;
import unnamed.ButtonView;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.SquareMusicWidgetDesign;
import unnamed.SquareOption;
import unnamed.ContainerView;
import unnamed.TextElement;
import unnamed.NextButtonOption;
import unnamed.CalendarHost;
import unnamed.NotificationPermissionFunction;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.GravityOption;
import unnamed.RenderRequest;
import unnamed.MusicAppOption;
import unnamed.DownscaleTransform;
import unnamed.ThemeConfig;
import unnamed.LogUtils;
import unnamed.BitmapUtils;
import unnamed.ColorHelper;
import unnamed.CornerRadiusOption;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.WidgetFactory;
import unnamed.DrawableResources;
import com.bumptech.glide.Glide;
import unnamed.RoundedCornersTransform;
import unnamed.IntentLauncher;
import androidx.palette.graphics.Palette;
import unnamed.WidgetLayout;

/**
 * Fixes the widget at 2x2 cells in both preview and placement, with resizing turned off in both
 * directions.
 */
@WidgetMeta(
    previewWidth = 2,
    previewHeight = 2,
    widgetName = "\u97F3\u4E50\u5C0F\u90E8\u4EF6#2",
    widgetId = 77,
    widgetDescription = "",
    canHorResize = false,
    canVerResize = false,
    searchId = 1000 + 77,
    needWidth = 2,
    needHeight = 2
)
@WidgetBinding(SquareMusicWidgetDesign.class)
public class SquareMusicWidget extends AbstractWidget {

  public SquareMusicWidget(Context context, int widgetId) {
    super(context, widgetId);
  }

  /**
   * The id is the view that was tapped. Without notification-listener access, or without a chosen
   * app, taps fall back to the config or permission screens. Play and next are sent to
   * sendMediaButton, which repeats those checks itself.
   */
  @Override
  public void onClick(Context context, Intent intent, int id) {
    // Read from the stored widget config, not from the theme config that render uses. It may be
    // null, which the TextUtils.isEmpty checks below treat as no app chosen.
    String packageName = getConfig().get("launch_app_package_name", String.class, null);
    String newMusicApp = context.getString(R.string.design_music);
    if (id == R.id.parent_layout) {
      if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
        openConfig(context, newMusicApp);
      } else {
        if (TextUtils.isEmpty(packageName)) {
          openConfig(context, newMusicApp);
        }
      }
    } else if (id == R.id.album) {
      // The album view asks for notification access first, opens the config when no app is chosen,
      // and otherwise brings the chosen app to the front.
      if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
        SDKFunctionActivity.start(this, context, NotificationPermissionFunction.class, null);
      } else {
        if (TextUtils.isEmpty(packageName)){
          openConfig(context, newMusicApp);
        } else {
          IntentLauncher.launchApp(context, packageName);
        }
      }
    } else if (id == R.id.play_btn) {
      // Codes 1 and 2 map to play/pause and next in sendMediaButton. The next button and its
      // wrapper both send next.
      sendMediaButton(context, packageName, 1);
    } else if (id == R.id.next_btn || id == R.id.next_wrap) {
      sendMediaButton(context, packageName, 2);
    }
  }

  /**
   * Registers this instance's serialId with the listener service, which keeps the set of attached
   * media widgets. onDetach removes it again.
   */
  @Override
  public void onAttach(ThemeConfig themeConfig) {
    CommNotificationListenerService.mediaWidgets.add(serialId);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    CommNotificationListenerService.mediaWidgets.remove(serialId);
  }

  /**
   * The preview is a static picture chosen by night mode and does not depend on any media session.
   */
  @Override
  public View createPreview(RenderRequest request) {
    Context context = request.context;
    ImageView imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setImageResource(request.nightMode
        ? R.drawable.appwidget_music_square_img_preview_night
        : R.drawable.appwidget_music_square_img_preview);
    return imageView;
  }

  /**
   * Blocks on Glide futures in several places, so it must run on a thread where Glide's
   * submit().get() is allowed.
   */
  @Override
  public RenderedWidget render(RenderRequest request) {
    ThemeConfig themeConfig = request.config;
    WidgetLayout WidgetLayout = new WidgetLayout(this, R.layout.appwidget_music_square);
    // Maps view ids to the elements built so far. The WidgetFactory chain helpers take the
    // previous id and element, so the elements are created in a fixed parent-to-child order.
    HashMap<Integer, CalendarHost> hashMap = new HashMap<>();

    ContainerView parentLayout = new ContainerView(WidgetLayout, R.id.parent_layout);
    ButtonView squareBg;
    squareBg = WidgetFactory.chainContainerToImage(R.id.parent_layout, hashMap, parentLayout, WidgetLayout, R.id.square_bg);
    ButtonView bgImg = WidgetFactory.chainImageToImage(R.id.square_bg, hashMap, squareBg, WidgetLayout, R.id.bg_img);
    TextElement tips = WidgetFactory.chainImageToText(R.id.bg_img, hashMap, bgImg, WidgetLayout, R.id.tips);
    hashMap.put(R.id.tips, tips);
    WeekLayout next_wrap = new WeekLayout(WidgetLayout, R.id.next_wrap);
    hashMap.put(R.id.next_wrap, next_wrap);
    WeekLayout next_shape = new WeekLayout(WidgetLayout, R.id.next_shape);
    TextElement text = WidgetFactory.chainLayoutToText(R.id.next_shape, hashMap, next_shape, WidgetLayout, R.id.next_text);
    ButtonView next_icon = WidgetFactory.chainTextToImage(R.id.next_text, hashMap, text, WidgetLayout, R.id.next_icon);

    TextElement title = WidgetFactory.chainImageToText(R.id.next_icon, hashMap, next_icon, WidgetLayout, R.id.title);

    ButtonView square = WidgetFactory.chainTextToImage(R.id.title, hashMap, title, WidgetLayout, R.id.square);

    ButtonView square_album = WidgetFactory.chainImageToImage(R.id.square, hashMap, square, WidgetLayout, R.id.square_album);
    ButtonView album = WidgetFactory.chainImageToImage(R.id.square_album, hashMap, square_album, WidgetLayout, R.id.album);
    ButtonView align_left = WidgetFactory.chainImageToImage(R.id.album, hashMap, album, WidgetLayout, R.id.align_left);
    ButtonView align_top = WidgetFactory.chainImageToImage(R.id.align_left, hashMap, align_left, WidgetLayout, R.id.align_top);
    ButtonView align_right = WidgetFactory.chainImageToImage(R.id.align_top, hashMap, align_top, WidgetLayout, R.id.align_right);
    ButtonView align_bottom = WidgetFactory.chainImageToImage(R.id.align_right, hashMap, align_right, WidgetLayout, R.id.align_bottom);
    ButtonView play_btn = WidgetFactory.chainImageToImage(R.id.align_bottom, hashMap, align_bottom, WidgetLayout, R.id.play_btn);
    hashMap.put(R.id.play_btn, play_btn);
    // The icons start as play. They switch to pause only when the session reports STATE_PLAYING.
    int playBtnRes = request.nightMode ? R.drawable.appwidget_music_square_ic_play_dark_24 : R.drawable.appwidget_music_square_ic_play_24;
    int pauseBtnRes = request.nightMode ? R.drawable.appwidget_music_square_ic_pause_dark_24 : R.drawable.appwidget_music_square_ic_pause_24;

    boolean isBottom = SquareOption.get(themeConfig, true);
    String newMusicApp = MusicAppOption.get(themeConfig);
    int textColor = request.textColor;
    // Caps the secondary text alpha at 153 (0x99) while keeping the RGB. For example, 0xFFFFFFFF
    // becomes 0x99FFFFFF, and a color whose alpha is already 100 is left as it is.
    int bodyColor = Color.alpha(textColor) > 153 ? ((textColor & 0x00ffffff) | 0x99000000) : textColor;
    String defaultColor = DefaultColors.DEFAULT_COLOR;
    // Corner radius in dp, 15 by default. It is turned into pixels before it rounds the background
    // bitmap.
    int cornerRadius = CornerRadiusOption.get(themeConfig, 15);
    boolean showNext = NextButtonOption.get(themeConfig, true);

    // Applies the theme background first. A day-theme render with artwork later replaces it with
    // the tinted artwork bitmap.
    bgImg.applyBackground(request, 1f, 0, false);
    bgImg.setBackgroundAlpha(request.alpha);

    parentLayout.setGravity(GravityOption.get(themeConfig, Gravity.TOP | Gravity.LEFT));
    squareBg.setVisibility(isBottom ? View.VISIBLE : View.GONE);

    tips.setText(context.getString(R.string.paused));
    tips.setTextColor(bodyColor);
    title.setText(context.getString(R.string.music_app_not_run));
    title.setTextColor(textColor);
    play_btn.setImageResource(playBtnRes);

    if (showNext) {
      next_wrap.setVisibility(View.VISIBLE);
      next_shape.setImageResource(R.drawable.appwidget_music_square_selector_next_bg);
      text.setTextColor(bodyColor);
      next_icon.setTint(bodyColor);
    } else {
      next_wrap.setVisibility(View.GONE);
    }

    // Set only when artwork was found. When it stays false, the default album drawable is used
    // instead.
    boolean isSet = false;
    if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
      title.setText(context.getString(R.string.not_music_permissions));
    } else if (TextUtils.isEmpty(newMusicApp)) {
      title.setText(context.getString(R.string.please_pick_music_app));
    } else {
      // Holds the last known artwork. It is rewritten or deleted on each render that has live
      // metadata, and read back when there is none.
      File file = getCacheFile();
      MediaController mediaController = CommNotificationListenerService.getMediaController(context, newMusicApp);
      MediaMetadata mediaMetadata = mediaController == null ? null : mediaController.getMetadata();
      PlaybackState playbackState = mediaController == null ? null : mediaController.getPlaybackState();
      Bitmap bitmap = null;
      // A controller with no metadata is handled like a stopped app. Both cases fall through to
      // the cached title and cached artwork.
      if (mediaController != null && mediaMetadata != null) {
        String artistName = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        // Joins the track title and artist with " - ". A null title becomes empty, and a null
        // artist drops the suffix, so title "Song" with no artist gives "Song".
        String albumTitle = Objects.toString(mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE), "") + (artistName == null ? "" : " - " + artistName);
        prefs.putString("current_music_title", albumTitle);
        title.setText(albumTitle);
        // Looks for artwork in this order: art, album art, display icon, then the icon stored for
        // this package's media notification.
        bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        if (bitmap == null) {
          bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        }
        if (bitmap == null) {
          bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
        }
        {
          CommNotificationListenerService.MediaNotification meta;
          meta = CommNotificationListenerService.mediaNotifications.get(newMusicApp);
          if (bitmap == null && meta != null) {
            bitmap = meta.icon;
          }
        }

        // The cache always matches the newest metadata. When no artwork is found the old file is
        // deleted, so stale art never comes back later.
        if (bitmap != null) {
          UsageStatsUtils.saveBitmap(file, bitmap);
        } else {
          LogUtils.debug("album is null");
          UsageStatsUtils.deleteFile(file);
        }
      } else {
        // Falls back to the last saved title, or to the "not running" text when nothing has been
        // saved.
        title.setText(prefs.getString("current_music_title", context.getString(R.string.music_app_not_run)));
        bitmap = UsageStatsUtils.loadBitmap(file);
      }

      // A missing playback state counts as paused.
      if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
        tips.setText(context.getString(R.string.playing));
        play_btn.setImageResource(pauseBtnRes);
      } else {
        tips.setText(context.getString(R.string.paused));
      }

      // The circular album image is made from the full-size artwork. The downscaled copy feeds
      // only the grey and palette sampling and the background.
      if (bitmap != null) {
        isSet = true;
        Bitmap compressBitmap = bitmap;
        // The artwork is downscaled before grey and palette sampling. A failed or interrupted load
        // is only logged and leaves the full-size artwork.
        try {
          //获取压缩图片
          compressBitmap = Glide.with(context).asBitmap().load(bitmap)
              .transform(new DownscaleTransform(100))
              .submit().get();
        } catch (ExecutionException | InterruptedException e) {
          e.printStackTrace();
        }
        album.setBitmap(cropCircle(bitmap));

        // Night mode leaves the theme background and the default text colors in place.
        if (!request.nightMode) {
          int grey = ColorHelper.fromGrey(RaccoonComm.getGrey(compressBitmap));
          Point size = request.size;
          int width = size.x, height = size.y;
          // With the square option on, the background is sized to a square of the shorter side.
          // For example, a 300x200 px widget gets 200x200.
          if (isBottom) {
            int radius = Math.min(width, height);
            width = radius;
            height = radius;
          }

          int curveRadius = IntentLauncher.dpToPx(context, cornerRadius);
          Paint paint = new Paint();
          paint.setAlpha(153);
          paint.setAntiAlias(true);
          paint.setDither(true);
          // Paints the grey color, then draws the downscaled artwork over it at alpha 153. The
          // grey shows through the semi-transparent art.
          Bitmap rsBmp = Bitmap.createBitmap(compressBitmap.getWidth(),
              compressBitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas cs = new Canvas(rsBmp);
          cs.drawColor(grey);
          cs.drawBitmap(compressBitmap, new Matrix(), paint);
          try {
            // Scales and center-crops the blend to the widget size, then rounds its corners. If
            // this fails, the unscaled blend is used.
            rsBmp = Glide.with(context).asBitmap().load(rsBmp)
                .override(width, height)
                .transform(
                    new CenterCrop(),
                    new RoundedCornersTransform(curveRadius))
                .submit().get();
          } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
          }
          // Clears the theme color and sets alpha to full, so the artwork bitmap is drawn as it
          // is.
          bgImg.setBackgroundColor(0);
          bgImg.setBackgroundAlpha(255);
          bgImg.setBitmap(rsBmp);

          // Samples only the top half of the artwork for the text colors.
          Palette.Builder builder = new Palette.Builder(compressBitmap);
          builder.setRegion(0, 0, compressBitmap.getWidth(), compressBitmap.getHeight() / 2);
          Palette p = builder.generate();
          Palette.Swatch swatch = p.getVibrantSwatch();
          if (swatch == null) {
            swatch = p.getLightVibrantSwatch();
          }
          if (swatch == null) {
            swatch = p.getDarkVibrantSwatch();
          }
          if (swatch == null) {
            swatch = p.getMutedSwatch();
          }
          if (swatch == null) {
            swatch = p.getLightMutedSwatch();
          }
          // When none of the named swatches exist, the first swatch found is used. With no
          // swatches at all, the swatch stays null.
          if (swatch == null) {
            if (p.getSwatches().size() > 0) {
              swatch = p.getSwatches().get(0);
            }
          }
          // The body text color goes to the status line and the next button. The title gets the
          // swatch's title text color.
          if (swatch != null) {
            swatch.getTitleTextColor();
            int rgb = swatch.getTitleTextColor();
            // a white title color is used fully opaque
            if (Color.red(rgb) == 255 && Color.green(rgb) == 255 && Color.blue(rgb) == 255) {
              rgb = -1;
            }
            swatch.getTitleTextColor();
            int bodyTextColor = swatch.getBodyTextColor();
            tips.setTextColor(bodyTextColor);
            title.setTextColor(rgb);

            if (showNext) {
              text.setTextColor(bodyTextColor);
              next_icon.setTint(bodyTextColor);
            }
          } else {
            // With no swatch, all text and the next icon are set to opaque white (-1).
            tips.setTextColor(-1);
            title.setTextColor(-1);

            text.setTextColor(-1);
            next_icon.setTint(-1);
          }
        }
      }
    }
    // Covers no permission, no app chosen, no artwork, or a failed lookup, so the album slot is
    // never left empty.
    if (!isSet) {
      album.setBitmap(cropCircle(
          BitmapUtils.fromDrawable(DrawableResources.get(context, R.drawable.appwidget_music_square_ic_album))));
    }

    // The parent, album and play fill-in intents are gathered into one intent, which is then set
    // on the next_wrap view.
    if (isPreview()) {
      Intent fillInIntent = new Intent();
      fillInIntent = WidgetFactory.addFillInIntent(parentLayout.layout, parentLayout.viewId, fillInIntent);
      fillInIntent = WidgetFactory.addFillInIntent(album.layout, album.viewId, fillInIntent);
      fillInIntent = WidgetFactory.addFillInIntent(play_btn.layout, play_btn.viewId, fillInIntent);
      CalendarHost collectionHost = next_wrap;
      collectionHost.layout.setClickIntent(collectionHost.viewId, fillInIntent);
    } else {
      // The parent always opens the default intent. The other three targets depend on permission
      // and on the chosen app, in the same order that onClick checks them.
      boolean permit = IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class);
      parentLayout.setClickIntent(defaultIntent());
      if (!permit) {
        album.setClickIntent(SDKFunctionActivity.createIntent(SquareMusicWidget.this, NotificationPermissionFunction.class));
        play_btn.setClickIntent(SDKFunctionActivity.createIntent(SquareMusicWidget.this, NotificationPermissionFunction.class));
        next_wrap.setClickIntent(SDKFunctionActivity.createIntent(SquareMusicWidget.this, NotificationPermissionFunction.class));
      } else if (TextUtils.isEmpty(newMusicApp)) {
        album.setClickIntent(defaultIntent());
        play_btn.setClickIntent(defaultIntent());
        next_wrap.setClickIntent(defaultIntent());
      } else {
        // Album and play fill-in intents are merged into one intent and set on next_wrap. onClick
        // then tells them apart by view id.
        Intent fillInIntent = new Intent();
        fillInIntent = WidgetFactory.addFillInIntent(album.layout, album.viewId, fillInIntent);
        fillInIntent = WidgetFactory.addFillInIntent(play_btn.layout, play_btn.viewId, fillInIntent);
        CalendarHost collectionHost = next_wrap;
        collectionHost.layout.setClickIntent(collectionHost.viewId, fillInIntent);
      }
    }
    return WidgetLayout;
  }

  /**
   * 控制媒体播放
   *
   * @param code        0为上一曲，1为播放暂停，2为下一曲
   */
  public final void sendMediaButton(Context context, String newMusicApp, int code) {
    // Without notification access, a permission dialog opens. Without a chosen app, the music
    // config page opens.
    if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
      DialogActivity.startDialog(context, NotificationPermissionFunction.class);
    } else if (TextUtils.isEmpty(newMusicApp)) {
      openConfig(context, context.getString(R.string.design_music));
    } else {
      MediaController mediaController = CommNotificationListenerService.getMediaController(context, newMusicApp);
      // Codes other than 0, 1 and 2 do nothing. When the app has no active session, the app is
      // launched instead of sending a key.
      if (mediaController != null) {
        switch (code) {
          case 0: {
            LogUtils.debug("sendMediaButtonKey KEYCODE_MEDIA_PREVIOUS");
            CommNotificationListenerService.sendKeyEvent(mediaController, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            break;
          }
          case 1: {
            LogUtils.debug("sendMediaButtonKey KEYCODE_MEDIA_PLAY_PAUSE");
            CommNotificationListenerService.sendKeyEvent(mediaController, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            break;
          }
          case 2: {
            LogUtils.debug("sendMediaButtonKey KEYCODE_MEDIA_NEXT");
            CommNotificationListenerService.sendKeyEvent(mediaController, KeyEvent.KEYCODE_MEDIA_NEXT);
            break;
          }
        }
      } else {
        IntentLauncher.launchApp(context, newMusicApp);
      }
    }
  }

  /**
   * Returns a square bitmap no larger than 80 dp on a side, with a circular notch cut into its
   * right edge and rounded corners. Each Glide step that fails keeps the bitmap from the step
   * before.
   */
  public final Bitmap cropCircle(Bitmap bmp) {
    // Uses the shorter side, capped at 80 dp in pixels. A 500x300 image at a density where 80 dp
    // is 240 px gives a diameter of 240.
    int diameter = Math.min(bmp.getWidth(), bmp.getHeight());
    if (diameter > IntentLauncher.dpToPx(context, 80f)) {
      diameter = IntentLauncher.dpToPx(context, 80f);
    }

    Bitmap compressBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
    // Non-square images are center-cropped by Glide. Square images are scaled directly onto a new
    // diameter-sized canvas.
    if (bmp.getWidth() != bmp.getHeight()) {
      try {
        compressBitmap = Glide.with(context).asBitmap().load(bmp)
            .override(diameter)
            .transform(new CenterCrop())
            .submit().get();
      } catch (ExecutionException | InterruptedException e) {
        e.printStackTrace();
      }
    } else {
      compressBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
      Canvas s = new Canvas(compressBitmap);
      Matrix scaleMatrix = new Matrix();
      scaleMatrix.preScale((float) diameter / bmp.getWidth(), (float) diameter / bmp.getHeight());
      s.drawBitmap(bmp, scaleMatrix, new Paint());
    }
    Paint paint = new Paint();
    paint.setDither(true);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    // SRC_OUT clears the opaque pixels under the circle and leaves the rest of the bitmap as it
    // is.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    Canvas cs = new Canvas(compressBitmap);
    // Centered on the right edge at 63% of the height, with a radius of 30% of the diameter. For a
    // diameter of 200 the center is (200, 126) and the radius is 60, so the notch spans x 140 to
    // 200.
    cs.drawCircle(diameter, diameter * 0.63f, diameter * 0.3f, paint);

    try {
      // Rounds the corners with a radius of one eighth of the diameter, which is 25 px for a 200
      // px bitmap.
      compressBitmap = Glide.with(context).asBitmap().load(compressBitmap)
          .transform(new RoundedCornersTransform(diameter / 8))
          .submit().get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
    }
    return compressBitmap;
  }
}
