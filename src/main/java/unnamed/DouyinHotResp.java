/*
 * Models the Douyin hot list response: BaseResp's data is a list of items, each with three string
 * fields.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The Douyin hot list: each item a word, its hot count and label ("热" marks a hot one).
 */
public class DouyinHotResp extends BaseResp<List<DouyinHotResp.Item>> {
    public static class Item {
        private String word;
        /**
         * This is a string, not a number, and it is passed on as read.
         */
        private String hot;
        private String label;

        public String getWord() {
            return word;
        }

        public String getHot() {
            return hot;
        }

        public String getLabel() {
            return label;
        }
    }
}
