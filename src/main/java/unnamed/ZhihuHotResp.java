/*
 * Response type whose data is a list of Item; each Item exposes its title and url through getters
 * only, with no setters.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The Zhihu hot list: each item a title and its page.
 */
public class ZhihuHotResp extends BaseResp<List<ZhihuHotResp.Item>> {
    public static class Item {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
