/*
 * Renders and drives a music widget that mirrors one chosen player app through the media
 * controller that CommNotificationListenerService provides. render reads the theme config and the
 * saved launch package. It fills the title, album art and play/pause icon from the controller's
 * metadata and state. It also saves the last title in prefs and the last artwork in a cache file,
 * so both can be shown again when no controller is found. onClick routes taps by view id to the
 * player, a setup screen or sendMediaKey, and onAttach and onDetach add and remove serialId in the
 * service's shared mediaWidgets list, so the two must stay paired.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ColorBlender;
import unnamed.ColorHelper;
import unnamed.ContainerView;
import unnamed.AbstractWidget;
import unnamed.IntentLauncher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import unnamed.DrawableUtils;
import unnamed.Logger;
import unnamed.MusicDialogActivity;
import unnamed.AppPrefs;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.ThemeUtils;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetProvider;
import unnamed.WidgetSetup;

/**
 * Registers the widget: it needs 2 by 2, its preview is 4 wide by 2 high, and its provider class
 * is WidgetProvider.
 */
@WidgetMeta(
        widgetId = 42,
        needHeight = 2,
        needWidth = 2,
        previewHeight = 2,
        previewWidth = 4,
        widgetName = "音乐小部件#3",
        widgetDescription = "",
        searchId = 1042
)
@WidgetBinding(WidgetProvider.class)
public class MusicWidget extends AbstractWidget {

    public MusicWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context widgetContext, Intent intent, int clickViewId) {
        // pkg is null when no launch app is saved; every branch below checks it with
        // TextUtils.isEmpty, which treats null and an empty string the same.
        String pkg = getConfig().get("launch_app_package_name", String.class, null);
        String name = widgetContext.getString(R.string.design_music);
        // A tap on the background opens the configuration only when the listener service is off or
        // no app is picked; with both in place this branch does nothing.
        if (clickViewId == R.id.parent_layout) {
            if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
                openConfig(widgetContext, name);
            } else if (TextUtils.isEmpty(pkg)) {
                openConfig(widgetContext, name);
            }
        } else if (clickViewId == R.id.art_img || clickViewId == R.id.app_icon_and_title_layout) {
            // Without the listener service the art and title area open MusicDialogActivity instead
            // of the config page, unlike the background tap above.
            if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
                SDKFunctionActivity.launch(this, widgetContext, MusicDialogActivity.class, null);
            } else if (TextUtils.isEmpty(pkg)) {
                openConfig(widgetContext, name);
            } else {
                //直接启动音乐app
                IntentLauncher.launchApp(widgetContext, pkg);
            }
        } else if (clickViewId == R.id.pre_btn) {
            // The numbers 0, 1 and 2 match previous, play/pause and next in the switch inside
            // sendMediaKey.
            sendMediaKey(widgetContext, pkg, 0);
        } else if (clickViewId == R.id.play_btn) {
            sendMediaKey(widgetContext, pkg, 1);
        } else if (clickViewId == R.id.next_btn) {
            sendMediaKey(widgetContext, pkg, 2);
        }
    }

    @Override
    public void onAttach(ThemeConfig config) {
        // The listener added here must be removed in onDetach, or it stays in the shared
        // static list.
        CommNotificationListenerService.mediaWidgets.add(serialId);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {

        ThemeConfig config = request.config;
        int color = request.textColor;

        // alpha is used as the background alpha of every button and is blended with bg into the
        // title colour.
        int alpha = ColorHelper.getColor(config, 0xff);
        int bg = ThemeColors.getBackground(config, color);
        String lauchPackage = AppPrefs.getLaunchPackage(config);

        // showAlbum controls the art image and visibility controls the app icon; boolean_switch_0
        // falls back to true when the config has no value.
        boolean showAlbum = ThemeUtils.readFlag(config, true);
        boolean visibility = config.get("boolean_switch_0", boolean.class, Boolean.TRUE);

        WidgetLayout widget = new WidgetLayout(this, getLayoutId());

        // mapping collects the views by id; the WidgetFactory helpers receive it together with the
        // parent view and the new view id.
        HashMap mapping = new HashMap<>();

        ContainerView parentLayout = new ContainerView(widget, R.id.parent_layout);

        ButtonView bgImage = WidgetFactory.createBackground(R.id.parent_layout, mapping, parentLayout, widget, R.id.bg_img);
        mapping.put(R.id.bg_img, bgImage);

        ButtonView artImage = new ButtonView(widget, R.id.art_img);
        mapping.put(R.id.art_img, artImage);

        CalendarHost iconTitleLayout = new WeekLayout(widget, R.id.app_icon_and_title_layout);
        mapping.put(R.id.app_icon_and_title_layout, iconTitleLayout);

        ButtonView appIcon = new ButtonView(widget, R.id.app_icon_img);

        TextElement title = WidgetFactory.createTitle(R.id.app_icon_img, mapping, appIcon, widget, R.id.music_title_tv);
        mapping.put(R.id.music_title_tv, title);

        ButtonView preBtn = new ButtonView(widget, R.id.pre_btn);
        mapping.put(R.id.pre_btn, preBtn);

        ButtonView playBtn = new ButtonView(widget, R.id.play_btn);
        mapping.put(R.id.play_btn, playBtn);

        ButtonView nextBtn = new ButtonView(widget, R.id.next_btn);
        mapping.put(R.id.next_btn, nextBtn);

        bgImage.bindBackground(request);
        parentLayout.bindSize(request.size, config, false);

        // GONE removes the art view from the layout, so it takes no space, rather than only hiding
        // it.
        artImage.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        title.setTextColor(ColorBlender.blend(bg, alpha));
        // This text is always replaced below: each of the service, package and player branches
        // sets the title again.
        title.setText(context.getString(R.string.music_app_not_run));

        preBtn.setTint(bg);
        preBtn.setBackgroundAlpha(alpha);

        playBtn.setTint(bg);
        playBtn.setBackgroundAlpha(alpha);
        // The play icon is the default; it is swapped for pause only when the player reports
        // STATE_PLAYING.
        playBtn.setImageResource(R.drawable.appwidget_music_ic_round_play_circle_filled_24);

        nextBtn.setTint(bg);
        nextBtn.setBackgroundAlpha(alpha);

        appIcon.setImageResource(R.drawable.ic_baseline_music_note_24);
        appIcon.setTint(bg);
        appIcon.setBackgroundAlpha(alpha);
        appIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);

        // The pick-app prompt covers both a disabled listener service and an empty package; only
        // with both in place is the player queried.
        if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
            title.setText(context.getString(R.string.please_pick_music_app));
        } else if (TextUtils.isEmpty(lauchPackage)) {
            title.setText(context.getString(R.string.please_pick_music_app));
        } else {
            if (visibility) {
                try {
                    // getApplicationIcon throws when the package is not installed, and the catch
                    // then restores the note drawable.
                    Drawable d = context.getPackageManager().getApplicationIcon(lauchPackage);
                    appIcon.setBitmap(DrawableUtils.toBitmap(d));
                    // setTint(0) and full alpha replace the bg tint and theme alpha set above, so
                    // the real app icon is shown without the button colouring.
                    appIcon.setTint(0);
                    appIcon.setBackgroundAlpha(0xff);
                } catch (Exception ignored) {
                    appIcon.setImageResource(R.drawable.ic_baseline_music_note_24);
                }
            }

            // albumFile keeps the last artwork between renders for use when the player has no
            // controller or metadata.
            File albumFile = getCacheFile();
            // controller is null when the service finds no session for the package, and metadata
            // and state are then null as well.
            MediaController controller = CommNotificationListenerService.getMediaController(context, lauchPackage);
            MediaMetadata mediaMetadata = controller == null ? null : controller.getMetadata();
            PlaybackState state = controller == null ? null : controller.getPlaybackState();

            if (controller != null && mediaMetadata != null) {
                String artistName = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                // Builds "title - artist"; a missing title becomes an empty string and a missing
                // artist drops the separator, so title "Song" with no artist gives "Song".
                String titlestr = Objects.toString(mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE), "") + (artistName == null ? "" : " - " + artistName);
                // The title is saved before it is read back, so the else branch below can show it
                // after the controller goes away.
                prefs.putString("current_music_title", titlestr);
                String currentTitle = prefs.getString("current_music_title", context.getString(R.string.music_app_not_run));
                title.setText(currentTitle);


                // Artwork is tried in order ART, ALBUM_ART, DISPLAY_ICON, then the icon stored
                // with the package's notification; the first non-null bitmap wins.
                Bitmap bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                if (bitmap == null) {
                    bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
                if (bitmap == null) {
                    bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                }

                // Fall back to the artwork cached from the player's notification
                CommNotificationListenerService.MediaNotification c = CommNotificationListenerService.mediaNotifications.get(lauchPackage);
                if (bitmap == null && c != null) {
                    bitmap = c.icon;
                }

                // The bitmap goes through Glide and get blocks until the result is ready; if that
                // throws, the assignment is skipped and the original bitmap is kept.
                if (bitmap != null) {
                    try {
                        FutureTarget<Bitmap> imageTarget = Glide.with(context).asBitmap().load(bitmap)
                                .submit();
                        bitmap = imageTarget.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // A found bitmap overwrites the cache file; when no artwork exists the file is
                // deleted, so art from an earlier track is not shown again.
                if (bitmap != null) {
                    UsageStatsUtils.saveBitmap(albumFile, bitmap);
                    artImage.layout.setImageViewBitmap(artImage.viewId, bitmap);
                } else {
                    UsageStatsUtils.deleteFile(albumFile);
                }

            } else {
                // With no controller or no metadata the saved title and cached art are reused;
                // with neither saved, the not-running text and the default album drawable appear.
                String currentTitle = prefs.getString("current_music_title", context.getString(R.string.music_app_not_run));
                title.setText(currentTitle);
                Bitmap bitmap = UsageStatsUtils.loadBitmap(albumFile);
                if (bitmap != null) {
                    artImage.layout.setImageViewBitmap(artImage.viewId, bitmap);
                } else {
                    artImage.setImageResource(R.drawable.appwidget_music_album);
                }
            }

            // Any other state, including paused, buffering or a null state, keeps the play icon
            // set earlier.
            if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                playBtn.setImageResource(R.drawable.appwidget_music_ic_round_pause_circle_filled_24);
            }
        }


        // One Intent is passed through every setClickIntent call and finally set on next_btn.
        // onClick then tells the views apart by clickViewId.
        if (isPreview()) {
            Intent i = new Intent();
            i = WidgetFactory.setClickIntent(parentLayout.layout, parentLayout.viewId, i);
            i = WidgetFactory.setClickIntent(artImage.layout, artImage.viewId, i);
            i = WidgetFactory.setClickIntent(iconTitleLayout.layout, iconTitleLayout.viewId, i);
            i = WidgetFactory.setClickIntent(preBtn.layout, preBtn.viewId, i);
            i = WidgetFactory.setClickIntent(playBtn.layout, playBtn.viewId, i);
            nextBtn.layout.setClickIntent(nextBtn.viewId, i);
        } else {
            // Without the service or a package, every view, the three buttons included, gets
            // defaultIntent.
            if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class) || TextUtils.isEmpty(lauchPackage)) {
                parentLayout.setClickIntent(defaultIntent());
                artImage.setClickIntent(defaultIntent());
                iconTitleLayout.setClickIntent(defaultIntent());
                preBtn.setClickIntent(defaultIntent());
                playBtn.setClickIntent(defaultIntent());
                nextBtn.setClickIntent(defaultIntent());

            } else {
                // With both in place only the background keeps defaultIntent; the other five views
                // share the chained Intent and onClick tells them apart by view id.
                parentLayout.setClickIntent(defaultIntent());
                Intent i = new Intent();
                i = WidgetFactory.setClickIntent(artImage.layout, artImage.viewId, i);
                i = WidgetFactory.setClickIntent(iconTitleLayout.layout, iconTitleLayout.viewId, i);
                i = WidgetFactory.setClickIntent(preBtn.layout, preBtn.viewId, i);
                i = WidgetFactory.setClickIntent(playBtn.layout, playBtn.viewId, i);
                nextBtn.layout.setClickIntent(nextBtn.viewId, i);
            }
        }
        return widget;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This undoes the add in onAttach.
        CommNotificationListenerService.mediaWidgets.remove(serialId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview always uses the fixed preview layout and full alpha, ignoring the theme
        // alpha used in render.
        WidgetSetup.setup(request.config, 0);
        WidgetLayout widget = new WidgetLayout(this, R.layout.appwidget_music_default_preview);

        HashMap mapping = new HashMap<>();

        ContainerView parentLayout = new ContainerView(widget, R.id.parent_layout);
        // Each create call chains from the view before it, taking its id and object plus the new
        // id, in order background, art, title area, icon, title and buttons; only next_btn is put
        // into mapping here.
        ButtonView bgImage = WidgetFactory.createFrame(R.id.parent_layout, mapping, parentLayout, widget, R.id.bg_img);
        ButtonView artImage = WidgetFactory.createImage(R.id.bg_img, mapping, bgImage, widget, R.id.art_img);
        CalendarHost iconTitleLayout = WidgetFactory.createImageLayout(R.id.art_img, mapping, artImage, widget, R.id.app_icon_and_title_layout);
        ButtonView appIcon = WidgetFactory.createIcon(R.id.app_icon_and_title_layout, mapping, iconTitleLayout, widget, R.id.app_icon_img);
        TextElement title = WidgetFactory.createText(R.id.app_icon_img, mapping, appIcon, widget, R.id.music_title_tv);
        ButtonView preBtn = WidgetFactory.createButton(R.id.music_title_tv, mapping, title, widget, R.id.pre_btn);
        ButtonView playBtn = WidgetFactory.createImage(R.id.pre_btn, mapping, preBtn, widget, R.id.play_btn);
        ButtonView nextBtn = WidgetFactory.createImage(R.id.play_btn, mapping, playBtn, widget, R.id.next_btn);

        mapping.put(R.id.next_btn, nextBtn);

        ThemeConfig config = request.config;
        bgImage.bindBackground(request);
        parentLayout.bindSize(request.size, config, false);

        int color = request.textColor;
        // The title is a fixed sample "song - artist" string written straight to the layout, not
        // read from prefs.
        title.layout.setTextViewText(title.viewId, "雨一直下 - 张宇");
        // The preview tints the title and buttons with the raw request text colour, whereas render
        // uses bg and a colour blended with alpha.
        title.setTextColor(color);

        preBtn.setTint(color);
        preBtn.setBackgroundAlpha(0xff);

        playBtn.setTint(color);
        playBtn.setBackgroundAlpha(0xff);
        playBtn.setImageResource(R.drawable.appwidget_music_ic_round_play_circle_filled_24);

        nextBtn.setTint(color);
        nextBtn.setBackgroundAlpha(0xff);

        appIcon.setImageResource(R.drawable.ic_baseline_music_note_24);
        appIcon.setTint(color);
        appIcon.setBackgroundAlpha(0xff);

        try {
            // The preview album picture, sized to 250 by 250.
            // On failure the default album drawable is used.
            FutureTarget<Bitmap> b = Glide.with(context).asBitmap().load(R.drawable.appwidget_music_square_img_previvew_album).override(250, 250).submit();
            Bitmap bitmap = getOnWorker(b);
            artImage.setBitmap(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            artImage.setImageResource(R.drawable.appwidget_music_album);
        }

        // Unlike render, which returns the WidgetLayout, the preview returns the View built by
        // widget.apply for request.context.
        return widget.apply(request.context, null);
    }

    /**
     * @param action 0 = previous, 1 = play/pause, 2 = next
     */
    public final void sendMediaKey(Context widgetContext, String packageName, int action) {
        // The checks run in the same order as in onClick, missing service first and then missing
        // package, and each returns before any key is sent.
        if (!IntentLauncher.isServiceEnabled(context, CommNotificationListenerService.class)) {
            DialogActivity.startDialog(widgetContext, MusicDialogActivity.class);
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            String name = widgetContext.getString(R.string.design_music);
            openConfig(widgetContext, name);
            return;
        }

        // The controller is looked up with widgetContext here, while the service check above uses
        // the widget's own context.
        MediaController controller = CommNotificationListenerService.getMediaController(widgetContext, packageName);
        if (controller != null) {
            // An action outside 0 to 2 matches no case and nothing is sent or logged.
            switch (action) {
                case 1:
                    Logger.log("sendMediaButtonKey KEYCODE_MEDIA_PLAY_PAUSE");
                    CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                case 2:
                    Logger.log("sendMediaButtonKey KEYCODE_MEDIA_NEXT");
                    CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case 0:
                    Logger.log("sendMediaButtonKey KEYCODE_MEDIA_PREVIOUS");
                    CommNotificationListenerService.sendKeyEvent(controller, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
            }
        } else {
            // When no controller is found, no key is sent; the player app is launched instead.
            IntentLauncher.launchApp(widgetContext, packageName);
        }
    }

    /**
     * Only render uses this layout. The preview layout is fixed in createPreview.
     */
    public int getLayoutId() {
        return R.layout.appwidget_music_default;
    }
}
