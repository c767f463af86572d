/*
 * The reply's data is untyped, and the finish time comes in the top-level finishTime, which stays
 * 0 if the reply omits it.
 */
package com.jalnezo.widget.check.in.data.bean;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

/**
 * The server's answer to finishing an item: when it was finished (ms).
 */
public class CheckInFinishResp extends BaseResp<Object> {
    private long finishTime;

    public long getFinishTime() {
        return finishTime;
    }
}
