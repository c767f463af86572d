/*
 * Robolectric tests for four weather widgets. Each test places a widget with a JSON config through
 * Launcher and waits for the city's weather to appear. It then checks the text of the widget's
 * views and which activity each tapped area starts. start runs before every test: it starts the
 * app and points the feeds folder of Launcher.backend() at a fresh temporary folder. It then
 * writes one weather file for each of the server keys dw and tq, and registers a launchable
 * activity so that a package name in a config can resolve to a screen. awaitText absorbs the
 * asynchronous fetch, and tap reports the activity that a click started.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.widget.weather.CardWeatherWidget;
import com.jalnezo.widget.weather.ChipWeatherWidget;
import com.jalnezo.widget.weather.ClockWeatherWidget1;
import com.jalnezo.widget.weather.ClockWeatherWidget2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsTest {
    /**
     * JUnit makes a new folder before each test and deletes it after, so weather files never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** The weather file a user puts beside the server. */
    private void weather(String server, String city, String json) throws Exception {
        // Layout is weather/<server>/<city>.json under the temporary root; for example,
        // weather("tq", "芜湖", …) writes weather/tq/芜湖.json.
        File file = new File(data.getRoot(), "weather/" + server + "/" + city + ".json");
        // Creates the weather and server folders; without them Files.writeString fails, because it
        // does not create a missing parent.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), json);
    }

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        // Set right after startApp and before any widget is placed, so every weather fetch in
        // these tests sees only the files written below.
        Launcher.backend().feeds = data.getRoot();
        // Server dw gets every field, including win and air_level, which the card test's
        // "26ºC/东南风3级/优" is built from.
        weather("dw", "深圳", "{\"city\":\"深圳\",\"tem\":\"26\",\"wea\":\"多云\",\"wea_img\":\"yun\",\"win\":\"东南风3级\",\"air_level\":\"优\"}");
        // Server tq has no win or air_level; the chip test reads only city, tem and wea from it.
        weather("tq", "芜湖", "{\"city\":\"芜湖\",\"tem\":\"6\",\"wea\":\"晴\",\"wea_img\":\"8\"}");
        // An app to launch from the widgets' taps.
        ComponentName music = new ComponentName("com.example.music", "com.example.music.Main");
        // Robolectric's package manager knows no other apps, so this activity is added by hand.
        // The MAIN/LAUNCHER filter added below lets a launch intent for com.example.music resolve
        // to com.example.music.Main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(music);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(music, launcher);
    }

    /** The text of viewId once it reads expected (the weather has come), or after 5 seconds. */
    private static String awaitText(int id, int viewId, String expected) throws Exception {
        Launcher.await(() -> {
            try {
                return expected.equals(text(id, viewId));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Reads the view again rather than returning expected, so after a timeout the assertion
        // shows what the view really held.
        return text(id, viewId);
    }

    /** Taps viewId and gives the screen it opened, or null. */
    private static String tap(int id, int viewId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drops starts recorded earlier, so the next started activity can only come from this
        // click and not from setup or an earlier tap.
        shadowOf(app).clearNextStartedActivities();
        Launcher.click(id, viewId);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Null when the click started nothing, as for the chip's head with no launch key.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void cardShowsServerWeatherAndLaunchesFromIcon() throws Exception {
        // No weather_server key is given, yet the assertions below expect the dw file's data.
        int id = Launcher.placeWidget(CardWeatherWidget.class, "{\"weather_city\":\"深圳\",\"launch\":\"com.example.music\"}");
        // The city is awaited because the weather arrives asynchronously. The data line is then
        // read without waiting, so it is expected to arrive in the same update.
        assertEquals("深圳", awaitText(id, R.id.weather_city_tv, "深圳"));
        // Built from dw's tem "26" plus "ºC", then win and air_level, joined by slashes.
        assertEquals("26ºC/东南风3级/优", text(id, R.id.weather_data_tv));
        assertEquals("com.example.music.Main", tap(id, R.id.weather_icon_img));
        assertEquals(WidgetDesignActivity.class.getName(), tap(id, R.id.parent_layout));
    }

    @Test
    public void chipShowsOtherServersConditionOrWhyItHasNone() throws Exception {
        int id = Launcher.placeWidget(ChipWeatherWidget.class, "{\"weather_city\":\"芜湖\",\"weather_server\":\"tq\"}");
        // Built from tq's city, tem plus "ºC" and wea, separated by spaces.
        assertEquals("芜湖 6ºC 晴", awaitText(id, R.id.content_tv, "芜湖 6ºC 晴"));
        // No "launch": the head does nothing.
        assertNull(tap(id, R.id.head_img));

        // An empty config has no city, so nothing is fetched and the reason text is read at once,
        // without awaiting.
        int none = Launcher.placeWidget(ChipWeatherWidget.class, "{}");
        assertEquals("未设置天气城市", text(none, R.id.content_tv));
        // The chip is drawn behind the head and the whole text.
        View chip = Launcher.widgetView(none);
        View content = chip.findViewById(R.id.chip_layout);
        View background = chip.findViewById(R.id.chip_bg_img);
        // Sizes are compared as "WxH" strings so a failure shows both dimensions at once.
        assertEquals(content.getWidth() + "x" + content.getHeight(), background.getWidth() + "x" + background.getHeight());
        assertEquals(WidgetDesignActivity.class.getName(), tap(none, R.id.chip_layout));
    }

    @Test
    public void clock1ShowsWeatherAndTextAndLaunchesTheDateAreasApp() throws Exception {
        // launch_0 names the app for the date area; no launch_1 is given.
        int id = Launcher.placeWidget(ClockWeatherWidget1.class, "{\"weather_city\":\"深圳\",\"text_content\":\"早睡早起\",\"launch_0\":\"com.example.music\"}");
        assertEquals("深圳 26ºC", awaitText(id, R.id.weather_tv, "深圳 26ºC"));
        assertEquals("早睡早起", text(id, R.id.summary_tv));
        assertEquals("com.example.music.Main", tap(id, R.id.date_area_layout));
        // No "launch_1": the weather area opens the design page.
        assertEquals(WidgetDesignActivity.class.getName(), tap(id, R.id.weather_area_layout));
    }

    @Test
    public void clock2EachAreaLaunchesTheAppItsKeyNames() throws Exception {
        // Two areas get an app, through the keys launch_1 and launch_app_pkg_2; the time's key,
        // launch_0, is left out.
        int id = Launcher.placeWidget(ClockWeatherWidget2.class, "{\"weather_city\":\"深圳\",\"launch_1\":\"com.example.music\",\"launch_app_pkg_2\":\"com.example.music\"}");
        // Clock 2 puts the city and the temperature on separate lines.
        assertEquals("深圳\n26ºC", awaitText(id, R.id.weather_tv, "深圳\n26ºC"));
        assertEquals("com.example.music.Main", tap(id, R.id.date_tv));
        assertEquals("com.example.music.Main", tap(id, R.id.weather_area_layout));
        // No "launch_0": the time opens the design page.
        assertEquals(WidgetDesignActivity.class.getName(), tap(id, R.id.time_tv));
    }
}
