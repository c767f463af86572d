/*
 * Exercises the two daily-note widgets against a MihoyoServer that serves JSON files from a
 * temporary folder, one file per endpoint and uid, with ApiRegistry.BASE_URL pointed at it.
 * Widgets load their notes asynchronously, so awaitText polls until a view shows the expected
 * text. A test can rewrite a file and tap refresh to change what is served.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.mihoyo.GenshinDailyNote4x2Widget;
import com.jalnezo.widget.mihoyo.RpgDailyNote4x2Widget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.MihoyoServer;
import unnamed.ApiRegistry;

@RunWith(RobolectricTestRunner.class)
public class MihoyoWidgetsTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        Launcher.startApp();
        // start returns the server's base URL, stored before any widget is placed.
        ApiRegistry.BASE_URL = new MihoyoServer(data.getRoot()).start(0);
    }

    private void write(String name, String json) throws Exception {
        Files.write(new File(data.getRoot(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void awaitText(int id, int viewId, String text) throws Exception {
        // The await lambda cannot throw checked exceptions, so text's failures are rethrown
        // unchecked; the assertion afterwards shows expected and actual text if the wait ends
        // without a match.
        Launcher.await(() -> {
            try {
                return text.equals(text(id, viewId));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(text, text(id, viewId));
    }

    @Test
    public void genshinNotesShowTheRoleAndAnswerTaps() throws Exception {
        write("dailyNote_100000001.json", "{\"retcode\":0,\"message\":\"OK\",\"data\":{\"current_resin\":120,\"max_resin\":160,"
                + "\"resin_recovery_time\":\"3600\",\"current_home_coin\":300,\"max_home_coin\":2400,\"home_coin_recovery_time\":\"0\","
                + "\"transformer\":{\"obtained\":true,\"recovery_time\":{\"reached\":false,\"Day\":0,\"Hour\":5,\"Minute\":3,\"Second\":0}},"
                + "\"remain_resin_discount_num\":1,\"resin_discount_num_limit\":3,\"total_task_num\":4,\"finished_task_num\":2,"
                + "\"current_expedition_num\":1,\"max_expedition_num\":5,"
                + "\"expeditions\":[{\"avatar_side_icon\":\"\",\"status\":\"Ongoing\",\"remained_time\":\"5430\"}]}}");
        write("index_100000001.json", "{\"retcode\":0,\"message\":\"OK\",\"data\":{\"role\":{\"level\":58}}}");
        int id = Launcher.placeWidget(GenshinDailyNote4x2Widget.class,
                "{\"role\":{\"region\":\"cn_gf01\",\"game_uid\":\"100000001\",\"nickname\":\"旅行者\",\"level\":58}}");
        awaitText(id, R.id.current_resin, "120");
        // The level comes from the separate index file, so it is awaited apart from the resin.
        awaitText(id, R.id.level, "Lv.58");
        assertEquals("旅行者", text(id, R.id.nick));
        assertEquals("2/4", text(id, R.id.task_desc_tv));
        // Hour 5 and Minute 3 of the transformer show as 5时3分, and a home-coin recovery time of
        // "0" shows the fully-recovered text.
        assertEquals("5时3分", text(id, R.id.transformer_dest_tv));
        assertEquals("已全部恢复", text(id, R.id.home_coin_time));

        Launcher.click(id, R.id.wrap_expedition_images);
        // After the tap the resin's 3600 seconds show as 1时0分, and the expedition's 5430 seconds,
        // 1 h 30 min 30 s, show as 1时 and 30分 on two lines with the seconds dropped.
        assertEquals("剩余1时0分", text(id, R.id.resin_time));
        assertEquals("1时\n30分", text(id, R.id.expedition_remained_time_1));

        // The account must be verified: the stored code 1034 shows the tip after a refresh.
        write("dailyNote_100000001.json", "{\"retcode\":1034,\"message\":\"verify\",\"data\":null}");
        Launcher.click(id, R.id.refresh);
        awaitText(id, R.id.tips_tv, "账号需要验证，点击前往米游社验证");
    }

    @Test
    public void starRailNotesShowTheRoleAndAnswerTaps() throws Exception {
        write("note_800000001.json", "{\"retcode\":0,\"message\":\"OK\",\"data\":{\"current_stamina\":100,\"max_stamina\":240,"
                + "\"stamina_recover_time\":7200,\"accepted_epedition_num\":2,\"total_expedition_num\":4,\"expeditions\":["
                + "{\"name\":\"委托一\",\"avatars\":[],\"status\":\"Finished\",\"remaining_time\":0},"
                + "{\"name\":\"委托二\",\"avatars\":[],\"status\":\"Ongoing\",\"remaining_time\":3660}]}}");
        write("getUserGameRolesByCookie_hkrpg_cn.json", "{\"retcode\":0,\"message\":\"OK\",\"data\":{\"list\":["
                + "{\"region\":\"prod_gf_cn\",\"game_uid\":\"800000001\",\"nickname\":\"开拓者\",\"level\":60}]}}");
        int id = Launcher.placeWidget(RpgDailyNote4x2Widget.class,
                "{\"role\":{\"region\":\"prod_gf_cn\",\"game_uid\":\"800000001\",\"nickname\":\"旧名\",\"level\":1}}");
        awaitText(id, R.id.current_stamina, "100");
        awaitText(id, R.id.nick, "开拓者");
        assertEquals("Lv.60", text(id, R.id.level));
        assertEquals("(2/4)", text(id, R.id.expedition_desc_tv));
        assertEquals("剩余时间", text(id, R.id.stamina_time_tag));
        // stamina_recover_time 7200 seconds is two hours, shown as 2时0分; "(2/4)" pairs accepted
        // and total expeditions.
        assertEquals("2时0分", text(id, R.id.stamina_time));
        ViewGroup expeditions = Launcher.widgetView(id).findViewById(R.id.wrap_expedition);
        // Two expeditions give three children with the second expedition at index 2, so one extra
        // view precedes the entries.
        assertEquals(3, expeditions.getChildCount());
        assertEquals("委托二", ((TextView) expeditions.getChildAt(2).findViewById(R.id.title)).getText().toString());

        Launcher.click(id, R.id.wrap_data);
        // Tapping wrap_data switches the stamina tag from remaining time to expected time.
        assertEquals("预计时间", text(id, R.id.stamina_time_tag));
    }
}
