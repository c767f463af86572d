/*
 * Holds the setting keys that every one-setting reader passes to ThemeConfig, and the four typed
 * reads those readers go through. getInt, getString and getBoolean pass the key and the default
 * straight to ThemeConfig.get, so a missing or mistyped value yields the default. color reads a
 * stored rgb and places an alpha in the top byte, so callers store only 24-bit colour and choose
 * the alpha on each read. Several reader classes share one key, so changing a key string changes
 * what all of them see, and renaming it orphans settings already saved.
 */
package unnamed;

/**
 * The keys of a widget's settings that the one-setting readers share.
 */
public final class StyleKeys {
    public static final String WEATHER_SERVER = "weather_server";
    public static final String WEATHER_CITY = "weather_city";
    public static final String TIME_ZONE = "time_zone";
    public static final String MAIN_TEXT_SIZE = "main_text_size";
    public static final String MARQUEE = "marquee";
    public static final String STYLE = "style";
    public static final String CONTENT_GRAVITY = "content_gravity";
    public static final String RANK_MODE = "rank_mode";
    public static final String ICON_SHAPE = "icon_shape";
    public static final String BUBBLE_COLOR = "bubble_color";
    public static final String BUBBLE_FONT_COLOR = "bubble_font_color";
    public static final String SHOW_NICK = "show_nick";
    public static final String ITEM_SPACING = "item_spacing";
    public static final String FLAGS = "flags";
    public static final String ALPHA = "alpha";
    public static final String QUADRANT_TITLE = "quadrant_title_";
    public static final String ACCENT_SIZE = "accent_size";
    public static final String FIRST_DAY_MONDAY = "first_day_monday";
    public static final String SHOW_SHAPE = "show_shape";
    public static final String CELL_PADDING = "cell_padding";
    public static final String TODAY_RING = "today_ring";
    public static final String SIZE = "size";
    public static final String ACCENT_COLOR = "accent_color";
    public static final String DARK = "dark";
    public static final String TEXT_SIZE = "text_size";
    /** Sizes read beside the text size: a date, a caption, a title. */
    public static final String DATE_SIZE = "date_size";
    public static final String CAPTION_SIZE = "caption_size";
    public static final String TITLE_SIZE = "title_size";
    public static final String PADDING = "padding";
    public static final String MARGIN = "margin";
    public static final String BG_RADIUS = "bg_radius";
    public static final String BG_COLOR = "bg_color";
    public static final String BG_ALPHA = "bg_alpha";
    public static final String FONT_COLOR = "font_color";
    public static final String HINT_COLOR = "hint_color";
    public static final String SHOW_ALBUM = "show_album";
    public static final String SHOW_NEXT = "show_next";
    public static final String BLUR_RADIUS = "blur_radius";
    public static final String THEME_COLOR = "theme_color";
    /** The theme colour when unset (the app's accent). */
    public static final int THEME_COLOR_DEFAULT = 0xDC4D0E;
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
    public static final String COLUMNS = "columns";
    public static final String ROWS = "rows";
    public static final String APP_SOURCE = "app_source";
    /** Package names, comma-separated. */
    public static final String PACKAGES = "packages";
    public static final String ICON_SIZE = "icon_size";
    public static final String ICON_RADIUS = "icon_radius";
    public static final String ICON_BADGE = "icon_badge";
    public static final String ICON_ALPHA = "icon_alpha";
    public static final String ICON_PADDING = "icon_padding";
    public static final String SHOW_TITLE = "show_title";
    public static final String SQUARE = "square";
    public static final String INNER_RADIUS = "inner_radius";
    /** Quick start item ids, comma-separated. */
    public static final String QUICK_ITEMS = "quick_items";
    public static final String LAYOUT_STYLE = "layout_style";
    public static final String PICTURE_MODE = "picture_mode";
    public static final String IMAGE_SCALE = "image_scale";
    public static final String LEFT_TEXT = "left_text";
    public static final String RIGHT_TEXT = "right_text";
    public static final String URL = "string_0";

    /** rgb under key, default def, with alpha on top. */
    static int color(ThemeConfig config, String key, int def, int alpha) {
        // Example: a stored 0x123456 with alpha 0x80 gives 0x80123456. Any top byte in the stored
        // value is dropped by the mask, and only the low 8 bits of alpha survive the shift, so
        // alpha is expected in the range 0 to 0xFF.
        return (alpha << 24) | (config.get(key, Integer.class, def) & 0xFFFFFF);
    }

    static int getInt(ThemeConfig config, String key, int def) {
        // Unboxes the Integer that ThemeConfig.get returns. A stored number is truncated by
        // intValue, so 2.7 reads as 2, while a string such as "12" gives def.
        return config.get(key, Integer.class, def);
    }

    static String getString(ThemeConfig config, String key, String def) {
        // Any stored value that is not a string comes back as its toString text, so a stored 12
        // reads as "12". Only a missing value or JSON null gives def.
        return config.get(key, String.class, def);
    }

    static boolean getBoolean(ThemeConfig config, String key, boolean def) {
        // Returns only a stored JSON boolean; a number or the quoted string "true" gives def.
        return config.get(key, Boolean.class, def);
    }
}
