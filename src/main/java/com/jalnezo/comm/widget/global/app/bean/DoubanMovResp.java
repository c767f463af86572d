/*
 * Read-only holder of one film entry. Every field is a string, the rating included, so a caller
 * that needs a number must parse it.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * Douban's film of the day: its id, cover picture, title, a line of text and the rating.
 */
public class DoubanMovResp {
    private String movId;
    private String movPic;
    private String movTitle;
    private String movText;
    private String movRating;

    public String getMovId() {
        return movId;
    }

    public String getMovPic() {
        return movPic;
    }

    public String getMovTitle() {
        return movTitle;
    }

    public String getMovText() {
        return movText;
    }

    public String getMovRating() {
        return movRating;
    }
}
