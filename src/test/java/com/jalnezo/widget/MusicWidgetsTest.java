/*
 * Checks that the music widgets read the current media session and send media keys back to it.
 * play() turns on notification-listener access, builds a MediaController over a proxy
 * ISessionController, and registers it with the shadow MediaSessionManager. The result is a
 * playing session with a title, an artist and red cover art. Tests that call play() place a widget
 * whose launch_app_package_name is that player, read the bound text, tap buttons and compare the
 * key codes collected in keys. Tests that skip play() cover the no-access state, where the same
 * views show prompt text and taps start another activity.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.widget.music.CardMusicWidget;
import com.jalnezo.widget.music.MusicWidget;
import com.jalnezo.widget.music.SquareMusicWidget;
import com.jalnezo.widget.music.StandardMusicWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationAccessActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects key codes in the order the proxy receives them. JUnit builds a new test instance
     * for every test, so each test starts with an empty list.
     */
    private final List<Integer> keys = new ArrayList<>();

    @Before
    public void start() throws Exception {
        Launcher.startApp();
    }

    /** Notification access, and a player (this app's package) whose session plays a song. */
    private String play() {
        // The listener counts as enabled because its flattened component name is the setting's
        // whole value. Without this line the widgets show the no-access prompts checked in the
        // tests that skip play().
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CommNotificationListenerService.class).flattenToString());
        Bitmap art = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.RED);
        // The player's session as the system hands it to the app; the media keys it is sent are kept.
        ISessionController session = (ISessionController) Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    // Only ACTION_DOWN events are counted, so a tap sent as a down and up pair is
                    // recorded once. The KeyEvent is read from the last argument.
                    if (method.getName().equals("sendMediaButton") && ((KeyEvent) args[args.length - 1]).getAction() == KeyEvent.ACTION_DOWN) {
                        keys.add(((KeyEvent) args[args.length - 1]).getKeyCode());
                    }
                    // Every other call gets a neutral answer: true for boolean methods, 0 for
                    // other primitives, and null for objects.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType().isPrimitive() ? 0 : null;
                });
        // The token wraps the proxy with this process's uid, so the controller's media-button
        // calls reach the proxy above.
        MediaController controller = new MediaController(app, new MediaSession.Token(Process.myUid(), session));
        // The controller reports the app's own package, the same value play() returns. That lets
        // the tests name it in launch_app_package_name.
        shadowOf(controller).setPackageName(app.getPackageName());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "晴天")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "周杰伦").putBitmap(MediaMetadata.METADATA_KEY_ART, art).build());
        // STATE_PLAYING at position 0 and speed 1.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return app.getPackageName();
    }

    @Test
    public void musicWidgetShowsTheSessionsTrackAndSendsKeys() throws Exception {
        String player = play();
        int id = Launcher.placeWidget(MusicWidget.class, "{\"launch_app_package_name\":\"" + player + "\"}");
        // This widget joins title and artist with " - " in a single text view.
        assertEquals("晴天 - 周杰伦", text(id, R.id.music_title_tv));
        Launcher.click(id, R.id.next_btn);
        Launcher.click(id, R.id.play_btn);
        // Runs work posted to the main looper so both key events are sent before the list is
        // compared. The expected order follows the order of the taps.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), keys);
    }

    @Test
    public void cardMusicWithoutAccessOpensItsDesign() throws Exception {
        int id = Launcher.placeWidget(CardMusicWidget.class, "{\"launch_app_package_name\":\"com.example.player\"}");
        // A package is configured but access was never granted, so the title view shows the prompt
        // and the art tap opens the design page.
        assertEquals("请选择音乐应用", text(id, R.id.music_title_tv));
        Launcher.click(id, R.id.art_img);
        assertEquals(WidgetDesignActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void standardMusicShowsSongAndArtistAndSendsPrevious() throws Exception {
        String player = play();
        int id = Launcher.placeWidget(StandardMusicWidget.class, "{\"launch_app_package_name\":\"" + player + "\"}");
        assertEquals("晴天", text(id, R.id.song_name));
        // The standard widget splits title and artist into two views, unlike the joined title
        // above.
        assertEquals("周杰伦", text(id, R.id.artist));
        assertEquals("正在播放", text(id, R.id.tips));
        Launcher.click(id, R.id.prev_btn);
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);
    }

    @Test
    public void standardMusicWithoutAccessOpensTheAccessPrompt() throws Exception {
        int id = Launcher.placeWidget(StandardMusicWidget.class, "{\"launch_app_package_name\":\"com.example.player\"}");
        assertEquals("未开启通知使用权，点击开启", text(id, R.id.song_name));
        Launcher.click(id, R.id.play_btn);
        // The access page's class is carried in the "_class_name" extra of the started intent, not
        // in its component.
        assertEquals(NotificationAccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra("_class_name"));
    }

    @Test
    public void squareMusicShowsTheTrackAndSendsNext() throws Exception {
        String player = play();
        int id = Launcher.placeWidget(SquareMusicWidget.class, "{\"launch_app_package_name\":\"" + player + "\"}");
        assertEquals("晴天 - 周杰伦", text(id, R.id.title));
        assertEquals("正在播放", text(id, R.id.tips));
        // On the square widget, next is tapped through next_wrap rather than next_btn.
        Launcher.click(id, R.id.next_wrap);
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_NEXT), keys);
    }
}
