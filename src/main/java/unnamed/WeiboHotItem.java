/*
 * Builds one Weibo hot-list row from a WeiboHotResp.Item by passing its keyword, hot value and
 * label to HotListItem, together with the Weibo row layout and its parent view id.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.news.data.WeiboHotResp;

/**
 * A row of the Weibo hot list; a tap sends its keyword ("keyword").
 */
public class WeiboHotItem extends HotListItem {
    public WeiboHotItem(CardAllInOneHotWidget widget, RenderRequest request, int position, WeiboHotResp.Item item) {
        // The keyword is read twice: once as a HotListItem argument and once as the "keyword"
        // extra of the tap intent, so both always match.
        super(widget, R.layout.appwidget_news_card_weibo_hot_item, R.id.weibo_item_parent_layout, request, position,
                item.getKeyword(), item.getHot(), item.getLabel(), new Intent().putExtra("keyword", item.getKeyword()));
    }
}
