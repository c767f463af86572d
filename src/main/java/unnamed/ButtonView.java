package unnamed;

import android.graphics.Bitmap;
import android.view.View;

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

    /** The rounded background of radius dp in the rgb color, at alpha. */
    public void bindBackground(RenderRequest request, int color, int alpha, int radius) {
        setBackgroundResource(ThemeTextColors.backgroundDrawable(radius));
        setBackgroundColor(color);
        setBackgroundAlpha(alpha);
    }

    /**
     * The widget's image: hidden for a negative ratio (no shape), else defRes when useDefault, else
     * the background from the request.
     */
    public void bindImage(RenderRequest request, float ratio, int defRes, boolean useDefault) {
        setVisibility(ratio < 0 ? View.GONE : View.VISIBLE);
        if (useDefault && defRes != 0) {
            setBackgroundResource(defRes);
        } else {
            bindBackground(request);
        }
    }

    public void setImageResource(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setBitmap(Bitmap bitmap) {
        layout.setImageViewBitmap(viewId, bitmap);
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
