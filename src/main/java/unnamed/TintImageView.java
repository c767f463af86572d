/*
 * An ImageView whose tint and transparency both come from one ARGB int, split into an opaque
 * colour filter and a separate image alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView tinted by one colour, whose alpha becomes the image's alpha.
 */
public class TintImageView extends ImageView {
    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFilterWidthAlpha(int color) {
        // Forces the alpha to 0xFF so the tint itself is opaque; 0x80FF0000 gives the filter
        // 0xFFFF0000 and, on the next line, an image alpha of 128.
        setColorFilter(color | 0xFF000000);
        setImageAlpha(Color.alpha(color));
    }
}
