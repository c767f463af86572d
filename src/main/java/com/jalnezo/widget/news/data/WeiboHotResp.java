/*
 * Models the hot-list reply as a list of Items in the base reply's data.
 */
package com.jalnezo.widget.news.data;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The Weibo hot list: each item a keyword, its hot count and label ("热" marks a hot one).
 */
public class WeiboHotResp extends BaseResp<List<WeiboHotResp.Item>> {
    public static class Item {
        private String keyword;
        /**
         * Kept as a String, so it must be parsed before any numeric comparison; all three fields
         * are null when the reply omits them.
         */
        private String hot;
        private String label;

        public String getKeyword() {
            return keyword;
        }

        public String getHot() {
            return hot;
        }

        public String getLabel() {
            return label;
        }
    }
}
