/*
 * Fills one hot list row from the request's theme: a two-digit rank, the title with vertical
 * padding, the hot count in a blended text colour, and a white tag on a tinted rounded shape shown
 * only for the label "热". Every size derives from one base text size, 14 sp by default: the rank
 * is one smaller, the count and tag two smaller. A tap on parentId sends the given intent.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/**
 * A row of a hot list: its rank, title and hot count, and a red "热" tag on a hot one; a tap on the
 * row (parentId) sends click's extras to the widget.
 */
public class HotListItem extends WidgetLayout {
    protected HotListItem(AbstractWidget widget, int layoutId, int parentId, RenderRequest request, int position,
                          String title, String hot, String label, Intent click) {
        super(widget, layoutId, position);
        int textColor = ThemeTextColors.getTextColor(request);
        int textSize = ThemeTextSizes.get(request.config, 14);
        int padding = IntentLauncher.dpToPx(context, ThemeSpacing.get(request.config, 6));
        TextElement numTv = new TextElement(this, R.id.num_tv);
        numTv.setTextColor(textColor);
        // position is zero-based, so row 0 shows "01"; from position 99 on the rank has three
        // digits.
        numTv.setText(String.format("%02d", position + 1));
        numTv.setTextSize(textSize - 1);
        TextElement titleTv = new TextElement(this, R.id.title_tv);
        titleTv.setTextColor(textColor);
        titleTv.setText(title);
        titleTv.setTextSize(textSize);
        // The spacing setting, 6 dp by default, becomes px: at a density of 2 that is 12 px above
        // and below the title.
        titleTv.setPadding(0, padding, 0, padding);
        TextElement hotNumTv = new TextElement(this, R.id.hot_num_tv);
        hotNumTv.setTextColor(ColorBlender.blend(textColor, 179));
        hotNumTv.setText(hot);
        hotNumTv.setTextSize(textSize - 2);
        if ("热".equals(label)) {
            // Only the label "热" shows the tag; a null or any other label takes the else branch.
            new ContainerView(this, R.id.flag_layout).setVisibility(View.VISIBLE);
            TextElement flagTv = new TextElement(this, R.id.flag_tv);
            flagTv.setTextColor(Color.WHITE);
            flagTv.setText("热");
            flagTv.setTextSize(textSize - 2);
            ButtonView flagImg = new ButtonView(this, R.id.flag_img);
            flagImg.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
            flagImg.setTint(0xFFEF5350);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so titles line up in rows with and
            // without it.
            new ContainerView(this, R.id.flag_layout).setVisibility(View.INVISIBLE);
        }
        // parentId must be a view inside layoutId for the tap to reach the widget.
        setClickIntent(parentId, click);
    }
}
