/*
 * The reply's data is a LogBean with nothing added, read like one yearly log of the download
 * reply.
 */
package com.jalnezo.widget.check.in.data.bean;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

/**
 * The server's answer to a check-in: the year's log that now holds the day.
 */
public class CheckInClickResp extends BaseResp<CheckInClickResp.DataBean> {
    public static class DataBean extends CheckInDownloadReps.LogBean {
    }
}
