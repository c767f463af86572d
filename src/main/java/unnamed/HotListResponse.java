package unnamed;

import java.util.List;

/**
 * The Baidu hot search list: code 0 for success, a message, and the items, each a keyword, its hot
 * count and label ("热" marks a hot one).
 */
public class HotListResponse {
    private int code;
    private String message;
    private List<HotItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HotItem> getData() {
        return data;
    }

    public static class HotItem {
        private String keyword;
        private String hotNum;
        private String label;

        public String getKeyword() {
            return keyword;
        }

        public String getHotNum() {
            return hotNum;
        }

        public String getLabel() {
            return label;
        }
    }
}
