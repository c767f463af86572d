/*
 * Plain holders of backend messages. AccountInfo keeps one user's id and nick, and the nick and
 * head picture of each login it names.
 */
package com.jalnezo.proto;

/**
 * The backend's data messages.
 */
public final class PbData {
    /** A user's account: ids, nicks and head pictures of each login, and the VIP expiry (ms). */
    public static class AccountInfo {
        /**
         * Fields start as null and 0; in this class only the nick has a setter.
         */
        private String strUserId;
        private String strUserNick;
        private String strGoogleAccountId;
        private String strGoogleHeadImgUrl;
        private String strWxUserNick;
        private String strWxHeadImgUrl;
        private String strHuaweiUserNick;
        private String strHuaweiHeadImgUrl;
        /**
         * Reads 0 until set, since no code in this class writes it.
         */
        private long int64VipExpiryDate;

        public String getStrUserId() {
            return strUserId;
        }

        public String getStrUserNick() {
            return strUserNick;
        }

        public void setStrUserNick(String nick) {
            strUserNick = nick;
        }

        public String getStrGoogleAccountId() {
            return strGoogleAccountId;
        }

        public String getStrGoogleHeadImgUrl() {
            return strGoogleHeadImgUrl;
        }

        public String getStrWxUserNick() {
            return strWxUserNick;
        }

        public String getStrWxHeadImgUrl() {
            return strWxHeadImgUrl;
        }

        public String getStrHuaweiUserNick() {
            return strHuaweiUserNick;
        }

        public String getStrHuaweiHeadImgUrl() {
            return strHuaweiHeadImgUrl;
        }

        public long getInt64VipExpiryDate() {
            return int64VipExpiryDate;
        }
    }
}
