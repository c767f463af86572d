/*
 * Models the hot-list reply as a BaseResp whose data is a list of Item objects, parsed by Gson.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The Bilibili hot list: each item a title, the name to search for and its page.
 */
public class BiliHotResp extends BaseResp<List<BiliHotResp.Item>> {
    public static class Item {
        /**
         * There are no setters: Gson fills these private fields by reflection, and a field missing
         * from the JSON stays null.
         */
        private String title;
        private String name;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
