/*
 * Models the hot-list reply as a BaseResp whose data is a list of Item objects, parsed by Gson.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The Baidu hot list: each item a title, its hot count and tag ("热" marks a hot one).
 */
public class BaiduHotResp extends BaseResp<List<BaiduHotResp.Item>> {
    public static class Item {
        /**
         * There are no setters: Gson fills these private fields by reflection, and a field missing
         * from the JSON stays null.
         */
        private String title;
        private String hot;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getHot() {
            return hot;
        }

        public String getTag() {
            return tag;
        }
    }
}
