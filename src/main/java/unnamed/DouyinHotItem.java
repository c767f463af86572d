/*
 * Fills a hot list row from a Douyin item's word, hot count and label, using the Douyin row layout
 * and parent view. The row's position and request go to HotListItem unchanged.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.news.CardAllInOneHotWidget;

/**
 * A row of the Douyin hot list; a tap sends its word ("word").
 */
public class DouyinHotItem extends HotListItem {
    public DouyinHotItem(CardAllInOneHotWidget widget, RenderRequest request, int position, DouyinHotResp.Item item) {
        super(widget, R.layout.appwidget_news_card_douyin_hot_item, R.id.douyin_item_parent_layout, request, position,
                item.getWord(), item.getHot(), item.getLabel(), new Intent().putExtra("word", item.getWord()));
    }
}
