/*
 * Builds a chip widget's views: a head image beside a content text over a background image. The
 * configured chip gravity picks the layout file. Colours, sizes and alignment come from
 * chip.config and fall back to the request's own colours and fixed defaults.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

public class ChipRemoteViews extends WidgetLayout {

    public final RenderRequest chip;

    public ChipRemoteViews(AbstractWidget appWidgetProvider, RenderRequest chip) {
        // super must come first, so the gravity is read once here for the layout and again into a
        // local below.
        super(appWidgetProvider, chipLayout(ChipGravityStyle.get(chip.config, Gravity.LEFT)));

        this.chip = chip;
        int gravity = ChipGravityStyle.get(chip.config, Gravity.LEFT);

        setImage(R.id.chip_bg_img, BgImageStyle.get(chip.config, chip.backgroundColor));
        // Without a configured alpha, the background keeps the alpha of chip.backgroundColor.
        setInt(R.id.chip_bg_img, "setImageAlpha", BgAlphaStyle.get(chip.config, Color.alpha(chip.backgroundColor)));
        int contentColor = chip.textColor;
        setTextColor(R.id.content_tv, TextColorStyle.get(chip.config, contentColor, 255));
        setTextViewTextSize(R.id.content_tv, TypedValue.COMPLEX_UNIT_SP, TextSizeStyle.get(chip.config, 14));
        // 图标

        String head = chip.config.get("head", String.class, "");
        setImage(R.id.head_img, head, R.drawable.img_raccoon);

        int realHead = HeadSizeStyle.get(chip.config, 40);
        int headWidth = DisplayUtils.dp2px(context, realHead);
        int realSize = DisplayUtils.dp2px(context, 48);
        // The head sits in a 48dp box and each side gets half the leftover, so a head size of 40
        // gives 4dp of padding.
        setPadding(R.id.head_img, (int) ((realSize - headWidth) / 2f));

        // Only chips placed left or right take a configurable content gravity; top and bottom
        // chips always centre vertically.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            setInt(R.id.chip_layout, "setGravity", ContentGravityStyle.get(chip.config, Gravity.CENTER_VERTICAL));
        } else {
            setInt(R.id.chip_layout, "setGravity", Gravity.CENTER_VERTICAL);
        }

    }

    // 按标签位置选择布局
    private static int chipLayout(int gravity) {
        return gravity == Gravity.RIGHT ? R.layout.comm_remoteviews_chip_right
                : gravity == Gravity.TOP ? R.layout.comm_remoteviews_chip_top
                : gravity == Gravity.BOTTOM ? R.layout.comm_remoteviews_chip_bottom
                : R.layout.comm_remoteviews_chip_left;
    }

    public void setContentText(String content) {
        setStyledText(R.id.content_tv, content, TextStyleOption.get(chip.config, false) ? 1 : -1);
    }

}
