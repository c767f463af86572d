/*
 * Exercises the feed widgets against the test backend, whose feeds are JSON files written into a
 * temporary folder, so each test fixes what the server returns and may rewrite it midway.
 * Refreshes run asynchronously, so tests wait with Launcher.await on a toast or a prefs value
 * before reading rows. login takes the SMS code from the backend's log; nextScreen and opened
 * follow the intents a tap started, the former through SDKFunctionActivity; drawOnWorker redraws
 * off the main thread so pictures can load.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.news.CardBaiduHotWidget;
import com.jalnezo.widget.news.CardWorldCupWidget;
import com.jalnezo.widget.news.DoubanMovWidget;
import com.jalnezo.widget.today.on.history.TodayOnHistoryWidget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.ApiClient;
import unnamed.DoubanSettingsActivity;
import unnamed.WidgetInfo;

/** The widgets of the server's feeds: hot lists, World Cup, Douban film, today in history. */
@RunWith(RobolectricTestRunner.class)
public class FeedWidgetsTest {
    /**
     * JUnit creates and deletes this folder for each test; it holds the feed files and the
     * pictures.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        // From here on the server serves whatever feed writes into the folder, including files
        // rewritten later in a test.
        Launcher.backend().feeds = folder.getRoot();
    }

    /** Puts the feed file name.json beside the server. */
    private void feed(String name, String json) throws Exception {
        // An existing file is overwritten, which is how a test changes a feed between refreshes.
        Files.write(new File(folder.getRoot(), name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A picture file, as a feed names it. */
    private String picture() throws Exception {
        // A 60 by 80 PNG filled with the graphics' default colour; its file: URI lets the widget
        // load a real image from local disk.
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 60, 80);
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file.toURI().toString();
    }

    /** Logs in with the code the backend sends by SMS to the phone. */
    private static void login() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("area", "+86");
        body.put("phone", "13900000000");
        // sendCode makes the backend log the SMS, so the newest log entry holds it and its last
        // six characters are the code.
        ApiClient.instance.sendCode(body).execute();
        List<String> log = Launcher.backend().log;
        String sms = log.get(log.size() - 1);
        body.put("code", sms.substring(sms.length() - 6));
        // The login data goes to BaseApp.account, and the main looper is idled so work posted
        // there runs before the test goes on.
        BaseApp.account.login(ApiClient.instance.login(body).execute().body().getData());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's periodic update of the widget. */
    private void update(int id) throws Exception {
        // WidgetInfo gives the class's cell size, forSize picks the provider class for it, and a
        // new instance gets onUpdate for this id alone.
        WidgetInfo info = new WidgetInfo(AppWidgetCenter.INSTANCE.widgetFor(id).getClass());
        SDKWidgetProvider.forSize(info.cellWidth(), info.cellHeight()).getDeclaredConstructor().newInstance()
                .onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
    }

    /** Draws the widget again off the main thread, where it may wait for its images. */
    private static void drawOnWorker(int id) throws Exception {
        // Looper.prepare gives the worker its own looper, which code creating a Handler on the
        // current thread needs; join makes the test read the view only after the redraw ends.
        Thread worker = new Thread(() -> {
            Looper.prepare();
            AppWidgetCenter.INSTANCE.updateWidget(id);
        });
        worker.start();
        worker.join();
    }

    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    private static String text(int id, int viewId) throws Exception {
        return text(Launcher.widgetView(id), viewId);
    }

    private static ListView list(int id, int listId) throws Exception {
        return Launcher.widgetView(id).findViewById(listId);
    }

    /** Taps the list's first row, as the home screen passes it on. */
    private static void clickFirstRow(int id, int listId) throws Exception {
        ListView list = list(id, listId);
        // Position 0 with id 0 goes to the list's item-click listener; getChildAt returns null
        // until rows are laid out.
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** The screen the widget opens, through SDKFunctionActivity. */
    private Intent nextScreen() {
        // The first intent opens SDKFunctionActivity; creating it with that intent makes it start
        // the real screen, which is the next intent returned.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The link the app opened last. */
    private String opened() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void allInOneAsksToLogInThenShowsEachSourceAndOpensAWeiboRowOnce() throws Exception {
        feed("weibo-hot", "{\"code\":0,\"data\":[{\"keyword\":\"春节档\",\"hot\":\"120万\",\"label\":\"热\"},{\"keyword\":\"新车\",\"hot\":\"80万\"}]}");
        feed("douyin-hot", "{\"code\":0,\"data\":[{\"word\":\"舞蹈\",\"hot\":\"99万\"}]}");
        int id = Launcher.placeWidget(CardAllInOneHotWidget.class, "{}");
        // Before login the list shows the need-login text, and refresh leads to LoginActivity
        // instead of fetching.
        assertEquals(app.getString(R.string.fun_need_login), text(id, R.id.empty_tv));
        Launcher.click(id, R.id.refresh_data_btn);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        login();
        Launcher.click(id, R.id.refresh_data_btn);
        // Any toast marks the first refresh done, since none has shown yet in this test.
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        View row = list(id, R.id.list).getChildAt(0);
        // Rows are numbered with two digits from "01"; the first entry's label makes its flag
        // visible, and both entries become rows.
        assertEquals("01", text(row, R.id.num_tv));
        assertEquals("春节档", text(row, R.id.title_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.flag_layout).getVisibility());
        assertEquals(2, list(id, R.id.list).getAdapter().getCount());

        Launcher.click(id, R.id.douyin_icon_img);
        Launcher.click(id, R.id.refresh_data_btn);
        // A toast from the first refresh already exists, so the wait names the
        // douyin_hot_data_update_success text or it would return at once.
        Launcher.await(() -> ShadowToast.showedToast(app.getString(R.string.douyin_hot_data_update_success)));
        assertEquals("舞蹈", text(list(id, R.id.list).getChildAt(0), R.id.title_tv));

        Launcher.click(id, R.id.weibo_icon_img);
        // Back on weibo_icon_img the first row opens an app link whose query is the keyword
        // between # marks, written %23, all percent-encoded.
        clickFirstRow(id, R.id.list);
        assertEquals("sinaweibo://searchall?q=%23%E6%98%A5%E8%8A%82%E6%A1%A3%23", opened());
        // The single row tap started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void baiduRefreshesFromTheServerOnlyPastTenSeconds() throws Exception {
        feed("baidu-hot-list", "{\"code\":0,\"data\":[{\"keyword\":\"天气\",\"hotNum\":\"500万\",\"label\":\"热\"}]}");
        login();
        int id = Launcher.placeWidget(CardBaiduHotWidget.class, "{}");
        Launcher.click(id, R.id.refresh_data_btn);
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("天气", text(list(id, R.id.list).getChildAt(0), R.id.title_tv));

        feed("baidu-hot-list", "{\"code\":0,\"data\":[{\"keyword\":\"航班\",\"hotNum\":\"300万\"}]}");
        Launcher.click(id, R.id.refresh_data_btn);
        // The feed changed, but a refresh right after the last one keeps the stored rows.
        assertEquals("天气", text(list(id, R.id.list).getChildAt(0), R.id.title_tv));
        // Ten seconds later.
        AppWidgetCenter.INSTANCE.widgetFor(id).prefs.putLong("data_request_time", System.currentTimeMillis() - 10_000);
        Launcher.click(id, R.id.refresh_data_btn);
        Launcher.await(() -> AppWidgetCenter.INSTANCE.widgetFor(id).prefs.getString("data", "").contains("航班"));
        assertEquals("航班", text(list(id, R.id.list).getChildAt(0), R.id.title_tv));

        clickFirstRow(id, R.id.list);
        // The row tap opens a search for the row's keyword, percent-encoded as UTF-8.
        assertEquals("https://www.baidu.com/s?wd=%E8%88%AA%E7%8F%AD", opened());
    }

    @Test
    public void worldCupShowsTodaysFirstMatchAndOpensItsPages() throws Exception {
        String team = picture();
        feed("world-cup-today", "{\"code\":0,\"data\":{\"name\":\"2022卡塔尔世界杯\",\"todayMath\":{\"matchItemList\":[{\"teamName1\":\"阿根廷\","
                + "\"teamName2\":\"法国\",\"teamScore1\":\"3\",\"teamScore2\":\"2\",\"teamUrl1\":\"" + team + "\",\"teamUrl2\":\"" + team + "\","
                + "\"lineClamp\":\"决赛\",\"status\":\"已结束\",\"time\":\"12-18 23:00\",\"liveUrl\":\"https://example.com/live\"}]}}}");
        login();
        int id = Launcher.placeWidget(CardWorldCupWidget.class, "{}");
        Launcher.click(id, R.id.refresh_btn);
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        // Redrawn on a worker once data arrives so the team images load; a BitmapDrawable in
        // right_team_img shows the picture was used.
        drawOnWorker(id);
        View view = Launcher.widgetView(id);
        assertEquals("2022卡塔尔世界杯", text(view, R.id.world_cup_name_tv));
        assertEquals("阿根廷 3 决赛 已结束 12-18 23:00 2 法国", String.join(" ", text(view, R.id.left_team_name_tv),
                text(view, R.id.left_score_tv), text(view, R.id.line_clamp_tv), text(view, R.id.status_tv),
                text(view, R.id.time_tv), text(view, R.id.right_score_tv), text(view, R.id.right_team_name_tv)));
        assertTrue(((ImageView) view.findViewById(R.id.right_team_img)).getDrawable() instanceof BitmapDrawable);

        Launcher.click(id, R.id.live_btn);
        assertEquals("https://example.com/live", opened());
        Launcher.click(id, R.id.match_btn);
        // match_btn opens a page whose URL ends in a percent-encoded tab path, not a link from the
        // feed.
        assertTrue(opened().endsWith("/tab/%E8%B5%9B%E7%A8%8B"));
    }

    @Test
    public void doubanShowsTheFilmOfTheDayAndOpensItsSettings() throws Exception {
        feed("douban-mov", "{\"movId\":\"1\",\"movPic\":\"" + picture() + "\",\"movTitle\":\"霸王别姬\","
                + "\"movText\":\"风华绝代。\",\"movRating\":\"9.6\"}");
        int id = Launcher.placeWidget(DoubanMovWidget.class, "{}");
        // No login is needed; the periodic update alone fetches the film, and the wait ends once
        // prefs "data" is stored.
        update(id);
        Launcher.await(() -> AppWidgetCenter.INSTANCE.widgetFor(id).prefs.getString("data", null) != null);
        drawOnWorker(id);
        View view = Launcher.widgetView(id);
        // The title is wrapped in 「」; text and rating appear as given.
        assertEquals("「霸王别姬」 风华绝代。 9.6", String.join(" ", text(view, R.id.mov_title), text(view, R.id.mov_txt), text(view, R.id.mov_rating)));
        assertTrue(((ImageView) view.findViewById(R.id.img_view)).getDrawable() instanceof BitmapDrawable);

        Launcher.click(id, R.id.parent_layout);
        Intent settings = nextScreen();
        // The card's tap passes through SDKFunctionActivity to DoubanSettingsActivity, and
        // creating that screen starts WidgetDesignActivity.
        Robolectric.buildActivity(DoubanSettingsActivity.class, settings).create();
        assertEquals(WidgetDesignActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doubanPlacedCardFetchesTheFilmOnATap() throws Exception {
        feed("douban-mov", "{\"movId\":\"1\",\"movPic\":\"" + picture() + "\",\"movTitle\":\"霸王别姬\","
                + "\"movText\":\"风华绝代。\",\"movRating\":\"9.6\"}");
        int id = Launcher.placeWidget(DoubanMovWidget.class, "{}");
        // A placed card without data fetches the film on its own tap, confirmed by the success
        // toast.
        Launcher.click(id, R.id.parent_layout);
        Launcher.await(() -> ShadowToast.showedToast(app.getString(R.string.doubanmov_data_update_success)));
        drawOnWorker(id);
        assertEquals("「霸王别姬」", text(id, R.id.mov_title));
    }

    @Test
    public void allInOneDouyinRowSearchesItsWordAndHintsWhenNothingOpensIt() throws Exception {
        feed("douyin-hot", "{\"code\":0,\"data\":[{\"word\":\"舞蹈\",\"hot\":\"99万\"}]}");
        login();
        int id = Launcher.placeWidget(CardAllInOneHotWidget.class, "{}");
        Launcher.click(id, R.id.douyin_icon_img);
        Launcher.click(id, R.id.refresh_data_btn);
        Launcher.await(() -> ShadowToast.showedToast(app.getString(R.string.douyin_hot_data_update_success)));
        clickFirstRow(id, R.id.list);
        assertEquals("snssdk1128://search?keyword=%E8%88%9E%E8%B9%88", opened());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, so the second tap takes the failure path and shows the hint toast.
        shadowOf(app).checkActivities(true);
        clickFirstRow(id, R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.call_douyin_hot_fail_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todayInHistoryLoadsOnATapOfItsEmptyViewAndSearchesARow() throws Exception {
        feed("today-on-history", "{\"code\":0,\"data\":[{\"date\":\"1969年7月20日\",\"title\":\"阿波罗11号登月\",\"eid\":\"1\"},"
                + "{\"date\":\"2008年8月8日\",\"title\":\"北京奥运会开幕\",\"eid\":\"2\"}]}");
        int id = Launcher.placeWidget(TodayOnHistoryWidget.class, "{}");
        // Before loading, the empty view shows the tips text in its own history_date_tv.
        assertEquals(app.getString(R.string.tips), text(Launcher.widgetView(id).findViewById(R.id.empty), R.id.history_date_tv));
        Launcher.click(id, R.id.empty);
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        View row = list(id, R.id.history_list).getChildAt(0);
        // Row 0 is the feed's second entry, so rows do not keep feed order; its date shows as the
        // year, a newline, then month/day.
        assertEquals("2008\n8/8", text(row, R.id.history_date_tv));
        assertEquals("北京奥运会开幕", text(row, R.id.history_title));
        assertEquals(View.GONE, Launcher.widgetView(id).findViewById(R.id.empty).getVisibility());

        clickFirstRow(id, R.id.history_list);
        // The row tap searches the row's title, percent-encoded.
        assertEquals("https://www.baidu.com/s?wd=%E5%8C%97%E4%BA%AC%E5%A5%A5%E8%BF%90%E4%BC%9A%E5%BC%80%E5%B9%95", opened());
    }
}
