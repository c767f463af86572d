package unnamed;

/**
 * The keys of a widget's settings that the one-setting readers share.
 */
public final class StyleKeys {
    public static final String TEXT_SIZE = "text_size";
    public static final String PADDING = "padding";
    public static final String MARGIN = "margin";
    public static final String BG_RADIUS = "bg_radius";
    public static final String BG_COLOR = "bg_color";
    public static final String BG_ALPHA = "bg_alpha";
    public static final String FONT_COLOR = "font_color";
    public static final String THEME_COLOR = "theme_color";
    public static final String CHIP_GRAVITY = "chip_gravity";
    public static final String HEAD_SIZE = "head_size";
    public static final String BOLD = "bold";
    public static final String TEXT_CONTENT = "text_content";
    public static final String RANGE_LOWER = "range_lower";
    public static final String RANGE_UPPER = "range_upper";
    public static final String STEP = "step";
    public static final String STEP_BUTTONS = "step_buttons";
    public static final String GRAVITY = "android_square_gravity";
    public static final String SHAPE = "shape";
    public static final String LAUNCH = "launch";
    public static final String TEXT_FORMAT = "text_format";
    /** Epoch milliseconds. */
    public static final String TARGET_DATE = "target_date";
    /** Days. */
    public static final String TOTAL_DURATION = "total_duration";
    public static final String PROGRESS_BAR_COLOR = "progress_bar_color";
    public static final String WEATHER_SERVER = "weather_server";
    /** The city of the weather widgets. */
    public static final String WEATHER_CITY = "weather_city";
    public static final String TIME_ZONE = "time_zone";
    /** The larger text of a widget (its time, or its city), sp. */
    public static final String MAIN_TEXT_SIZE = "main_text_size";
    public static final String MARQUEE = "marquee";
    public static final String STYLE = "style";
    /** Where the content of a chip stands in it (a Gravity). */
    public static final String CONTENT_GRAVITY = "content_gravity";
    /** Package names, comma-separated. */
    public static final String PACKAGES = "packages";
    /** 0: the week's used apps, 1: all apps, else the month's used apps. */
    public static final String RANK_MODE = "rank_mode";
    /** The shape of app icons: "circle", or any other value for the icon as it is. */
    public static final String ICON_SHAPE = "icon_shape";

    /** rgb under key, default def, with alpha on top. */
    static int color(ThemeConfig config, String key, int def, int alpha) {
        return (alpha << 24) | (config.get(key, Integer.class, def) & 0xFFFFFF);
    }

    static int getInt(ThemeConfig config, String key, int def) {
        return config.get(key, Integer.class, def);
    }

    static String getString(ThemeConfig config, String key, String def) {
        return config.get(key, String.class, def);
    }

    static boolean getBoolean(ThemeConfig config, String key, boolean def) {
        return config.get(key, Boolean.class, def);
    }
}
