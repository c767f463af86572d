/*
 * Models the download reply: the check-in items arrive as a list of DataBean in the base reply's
 * data, and their yearly logs arrive in the separate log list. A LogBean belongs to the DataBean
 * with the same checkInItemId, so a reader matches the two lists by that id.
 */
package com.jalnezo.widget.check.in.data.bean;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;

import java.util.List;

/**
 * The server's copy of the user's check-ins: the items as data, and their yearly logs.
 */
public class CheckInDownloadReps extends BaseResp<List<CheckInDownloadReps.DataBean>> {
    /**
     * Null when the reply has no log field, since nothing else in this class sets it.
     */
    private List<LogBean> log;

    public List<LogBean> getLog() {
        return log;
    }

    public static class DataBean {
        private String checkInTitle;
        private String checkInItemId;
        private int checkInStatus;
        private long checkInCreateTime;
        private long checkInFinishTime;

        public String getCheckInTitle() {
            return checkInTitle;
        }

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public long getCheckInCreateTime() {
            return checkInCreateTime;
        }

        public long getCheckInFinishTime() {
            return checkInFinishTime;
        }
    }

    public static class LogBean {
        private String checkInItemId;
        private String checkInLogId;
        /**
         * One item can have several LogBeans, one for each year.
         */
        private int checkInYear;
        private String checkInLog;

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public String getCheckInLogId() {
            return checkInLogId;
        }

        public int getCheckInYear() {
            return checkInYear;
        }

        public String getCheckInLog() {
            return checkInLog;
        }
    }
}
