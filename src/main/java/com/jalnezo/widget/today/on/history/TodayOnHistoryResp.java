/*
 * Holds the response of the history endpoint: a numeric status code, a message, and a list of
 * entries that each carry a date, an eid and a title. Gson fills the fields by their
 * SerializedName keys, so the Java names can change freely but the keys must match the JSON.
 */
package com.jalnezo.widget.today.on.history;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TodayOnHistoryResp implements Serializable {
  /**
   * Boxed Integer, so a response without a "code" key leaves it null rather than 0.
   */
  @SerializedName("code")
  private Integer code;
  @SerializedName("data")
  private List<TodayOnHistoryItem> data;
  @SerializedName("msg")
  private String msg;

  public Integer getCode() {
    return code;
  }

  public List<TodayOnHistoryItem> getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public void setData(List<TodayOnHistoryItem> data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * Exposes getters only; Gson sets the private fields reflectively while parsing.
   */
  public static class TodayOnHistoryItem {
    @SerializedName("date")
    private String date;

    @SerializedName("eid")
    private String eid;

    @SerializedName("title")
    private String title;

    public String getDate() {
      return date;
    }

    public String getEid() {
      return eid;
    }

    public String getTitle() {
      return title;
    }
  }
}
