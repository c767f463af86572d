package unnamed;

/**
 * An ImageView of a widget's layout: a background, an icon or a button.
 */
public class ButtonView extends CalendarHost {
    public ButtonView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** The widget's background: rounded by its radius setting, in the request's colour and alpha. */
    public void bindBackground(RenderRequest request) {
        setBackgroundResource(ThemeTextColors.backgroundDrawable(request.config.get(StyleKeys.BG_RADIUS, Integer.class, 15)));
        setTint(request.backgroundColor);
        setBackgroundAlpha(request.alpha);
    }

    /**
     * The background as bindBackground, its alpha scaled by alphaScale (hidden below 0); a widget's
     * own picture defRes (0: none) stands instead while the settings give no background colour.
     */
    public void applyBackground(RenderRequest request, float alphaScale, int defRes, boolean unused) {
        bindBackground(request);
        if (defRes != 0 && !request.isCustomized) {
            setBackgroundResource(defRes);
            setTint(0);
        }
        setBackgroundAlpha(Math.round(Math.max(0, alphaScale) * request.alpha));
    }

    public void setBackgroundResource(int drawableRes) {
        layout.setImageViewResource(viewId, drawableRes);
    }

    public void setTint(int color) {
        layout.setInt(viewId, "setColorFilter", color);
    }

    /** Tints with the opaque rgb. */
    public void setBackgroundColor(int rgb) {
        setTint(0xFF000000 | rgb);
    }

    public void setBackgroundAlpha(int alpha) {
        layout.setInt(viewId, "setImageAlpha", alpha);
    }
}
