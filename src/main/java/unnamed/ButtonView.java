package unnamed;

import android.graphics.Bitmap;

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
     * The background in rgb, or in the request's colour when its settings give one; alpha and
     * radius (dp) are the defaults of their settings.
     */
    public void bindBackground(RenderRequest request, int rgb, int alpha, int radius) {
        setBackgroundResource(ThemeTextColors.backgroundDrawable(request.config.get(StyleKeys.BG_RADIUS, Integer.class, radius)));
        setTint(request.isCustomized ? request.backgroundColor : 0xFF000000 | rgb);
        setBackgroundAlpha(request.config.get(StyleKeys.BG_ALPHA, Integer.class, alpha));
    }

    public void setBitmap(Bitmap bitmap) {
        layout.setImageViewBitmap(viewId, bitmap);
    }

    public void setBackgroundResource(int drawableRes) {
        layout.setImageViewResource(viewId, drawableRes);
    }

    public void setImageResource(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setTint(int color) {
        layout.setInt(viewId, "setColorFilter", color);
    }

    /** Tints with the opaque rgb. */
    public void setBackgroundColor(int rgb) {
        setTint(0xFF000000 | rgb);
    }

    public void setImage(Bitmap bitmap) {
        layout.setImageViewBitmap(viewId, bitmap);
    }

    public void setBackgroundAlpha(int alpha) {
        layout.setInt(viewId, "setImageAlpha", alpha);
    }
}
