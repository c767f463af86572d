/*
 * Wraps one ImageView of a widget's layout and sets it through reflective RemoteViews calls: an
 * image resource or bitmap, a colour filter as tint, image alpha and, from Android 12 on, a
 * clipped outline. The bind methods combine these from a RenderRequest. applyBackground runs
 * bindBackground first and then overrides its resource, tint and alpha.
 */
package unnamed;

import android.view.View;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.TypedValue;

/**
 * An ImageView of a widget's layout: a background, an icon or a button.
 */
public class ButtonView extends CalendarHost {
    public ButtonView(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }

    /** The widget's background: rounded by its radius setting, in the request's colour and alpha. */
    public void bindBackground(RenderRequest request) {
        // 15 is passed as the default radius for when the settings lack BG_RADIUS.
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
        // rgb is made opaque, so 0x336699 becomes 0xFF336699; transparency comes only from
        // setImageAlpha below.
        setTint(request.isCustomized ? request.backgroundColor : 0xFF000000 | rgb);
        // The alpha argument is the fallback when the settings lack BG_ALPHA.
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
        // ImageView.setColorFilter(int) uses SRC_ATOP, so the colour replaces the drawable's
        // colours inside its shape. A fully transparent colour leaves the drawable unchanged.
        layout.setInt(viewId, "setColorFilter", color);
    }

    /** Tints with the opaque rgb. */
    public void setBackgroundColor(int rgb) {
        setTint(0xFF000000 | rgb);
    }

    /** Rounds the corners by px (Android 12 and later clip to the outline). */
    public void setCornerRadius(int px) {
        // RemoteViews has the outline radius call only from Android 12, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            layout.setViewOutlinePreferredRadius(viewId, px, TypedValue.COMPLEX_UNIT_PX);
            layout.setBoolean(viewId, "setClipToOutline", true);
        }
    }

    public void setImage(Bitmap bitmap) {
        layout.setImageViewBitmap(viewId, bitmap);
    }

    public void setBackgroundAlpha(int alpha) {
        // ImageView.setImageAlpha takes 0 (invisible) to 255 (opaque).
        layout.setInt(viewId, "setImageAlpha", alpha);
    }

    /**
     * The widget's image: hidden for a negative ratio (no shape), else defRes when useDefault, else
     * the background from the request.
     */
    public void bindImage(RenderRequest request, float ratio, int defRes, boolean useDefault) {
        // Only the sign of ratio matters here.
        setVisibility(ratio < 0 ? View.GONE : View.VISIBLE);
        if (useDefault && defRes != 0) {
            setBackgroundResource(defRes);
        } else {
            bindBackground(request);
        }
    }

    /**
     * The background as bindBackground, its alpha scaled by alphaScale (hidden below 0); a widget's
     * own picture defRes (0: none) stands instead while the settings give no background colour.
     */
    public void applyBackground(RenderRequest request, float alphaScale, int defRes, boolean unused) {
        bindBackground(request);
        if (defRes != 0 && !request.isCustomized) {
            setBackgroundResource(defRes);
            // Tint 0 is fully transparent, so under SRC_ATOP defRes keeps its own colours.
            setTint(0);
        }
        // This replaces the alpha that bindBackground set: a scale of 0.5 with request alpha 200
        // gives 100.
        setBackgroundAlpha(Math.round(Math.max(0, alphaScale) * request.alpha));
    }
}
