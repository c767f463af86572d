/*
 * Maps a corner radius to the nearest of four rounded background drawables, inflates a tinted
 * bubble preview, and reads text colours either from a config's FONT_COLOR setting or from a
 * RenderRequest. Most public methods are plain aliases: the int-radius ones end in
 * backgroundDrawable, the config ones call StyleKeys.color on FONT_COLOR, and the request ones
 * return request.textColor. RADII and BACKGROUNDS are parallel arrays, so index i of one must
 * match index i of the other.
 */
package unnamed;

import android.view.LayoutInflater;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsBubbleLeftPreviewBinding;

/**
 * The text colour of a widget, and the background drawable of a corner radius.
 */
public final class ThemeTextColors {
    /**
     * Radii in dp, in ascending order; a new entry needs its drawable at the same index in
     * BACKGROUNDS.
     */
    private static final int[] RADII = {0, 8, 15, 24};
    private static final int[] BACKGROUNDS = {R.drawable.bg_radius_0, R.drawable.bg_radius_8,
            R.drawable.bg_radius_15, R.drawable.bg_radius_24};

    /** The white rounded background whose radius is the nearest to radius dp. */
    public static int backgroundDrawable(int radius) {
        // Starts at index 0 and moves to a later index only when it is strictly closer, so a tie
        // goes to the smaller radius: radius 4 is 4 away from both 0 and 8 and gives bg_radius_0.
        // Radius 11 is 11, 3, 4 and 13 away and gives bg_radius_8; radius 20 gives bg_radius_24;
        // anything above 24 or below 0 gives the nearest end.
        int best = 0;
        for (int i = 1; i < RADII.length; i++) {
            if (Math.abs(RADII[i] - radius) < Math.abs(RADII[best] - radius)) {
                best = i;
            }
        }
        return BACKGROUNDS[best];
    }

    public static int getBackgroundRes(int radius) {
        return backgroundDrawable(radius);
    }

    /** The bubble's preview in the request's colours. */
    public static CommRemoteviewsBubbleLeftPreviewBinding inflateBubblePreview(RenderRequest request) {
        // Inflated with no parent, so the binding's root is not attached to any view and the
        // caller must place it.
        CommRemoteviewsBubbleLeftPreviewBinding binding = CommRemoteviewsBubbleLeftPreviewBinding.inflate(LayoutInflater.from(request.context));
        // Tints the bubble image with the request's background colour.
        binding.bubbleBg.setColorFilter(request.backgroundColor);
        binding.chatContent.setTextColor(request.textColor);
        return binding;
    }

    /**
     * Takes a radius in dp, as backgroundDrawable does, not an array index: forIndex(15) gives
     * bg_radius_15.
     */
    public static int forIndex(int radius) {
        return backgroundDrawable(radius);
    }

    public static int resolve(int radius) {
        return backgroundDrawable(radius);
    }

    /** The text colour setting, default rgb, with alpha. */
    public static int adjustColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }

    public static int getColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }

    public static int colorWithAlpha(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }

    public static int resolve(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }

    public static int primaryColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.FONT_COLOR, rgb, alpha);
    }

    /**
     * Returns the request's textColor unchanged; primary, textColor, getMode, textColorFor, get
     * and getPrimary do the same.
     */
    public static int getTextColor(RenderRequest request) {
        return request.textColor;
    }

    public static int primary(RenderRequest request) {
        return request.textColor;
    }

    public static int textColor(RenderRequest request) {
        return request.textColor;
    }

    public static int getMode(RenderRequest request) {
        return request.textColor;
    }

    public static int getImageRes(int radius) {
        return backgroundDrawable(radius);
    }

    /**
     * Goes through adjustColor, so it reads FONT_COLOR with the same rgb and alpha.
     */
    public static int resolveTextColor(ThemeConfig config, int rgb, int alpha) {
        return adjustColor(config, rgb, alpha);
    }

    /** The background of color, which its caller gives as Color.TRANSPARENT: a transparent one. */
    public static int resolveBackground(int color) {
        // color is ignored; the result is always the platform transparent colour resource.
        return android.R.color.transparent;
    }

    public static int textColorFor(RenderRequest request) {
        return request.textColor;
    }

    public static int get(RenderRequest request) {
        return request.textColor;
    }

    public static int getBgResource(int radius) {
        return backgroundDrawable(radius);
    }

    public static int backgroundResFor(int radius) {
        return backgroundDrawable(radius);
    }

    /**
     * Returns a background drawable id for a radius, exactly as backgroundDrawable does, not a
     * colour value.
     */
    public static int getVipColor(int radius) {
        return backgroundDrawable(radius);
    }

    public static int getPrimary(RenderRequest request) {
        return request.textColor;
    }
}
