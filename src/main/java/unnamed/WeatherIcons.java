/*
 * Maps a server name and a condition string to one of nine icon drawables or an unknown icon.
 * NAMES and ICONS are parallel arrays: NAMES[i] selects ICONS[i].
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.Arrays;

/**
 * The icon of a weather condition. The "dw" server names conditions (wea_img "qing", "yun", ...);
 * other servers give the icon's number.
 */
public final class WeatherIcons {
    /**
     * Order matters: "yun" is index 0 and "qing" is index 8, matching the order of ICONS.
     */
    private static final String[] NAMES = {"yun", "yin", "yu", "lei", "xue", "wu", "shachen", "bingbao", "qing"};
    private static final int[] ICONS = {R.drawable.appwidget_weather_ic_weather_0_2x, R.drawable.appwidget_weather_ic_weather_1_2x,
            R.drawable.appwidget_weather_ic_weather_2_2x, R.drawable.appwidget_weather_ic_weather_3_2x,
            R.drawable.appwidget_weather_ic_weather_4_2x, R.drawable.appwidget_weather_ic_weather_5_2x,
            R.drawable.appwidget_weather_ic_weather_6_2x, R.drawable.appwidget_weather_ic_weather_7_2x,
            R.drawable.appwidget_weather_ic_weather_8_2x};

    /** The icon of weaImg from server; an unknown condition (such as "*" while there is no data) has its own. */
    public static int getIconResource(String server, String weaImg) {
        // For "dw", the index is the string's position in NAMES, so "qing" gives 8. Other servers,
        // including a null server, need a single digit 0 to 8: "3" gives 3 and "10" gives -1. A
        // null weaImg gives -1 for "dw" but throws at the matches call otherwise.
        int index = "dw".equals(server) ? Arrays.asList(NAMES).indexOf(weaImg) : weaImg.matches("[0-8]") ? Integer.parseInt(weaImg) : -1;
        return index < 0 ? R.drawable.appwidget_weather_ic_weather_unknown : ICONS[index];
    }
}
