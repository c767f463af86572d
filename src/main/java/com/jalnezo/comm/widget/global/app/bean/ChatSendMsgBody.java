/*
 * Plain holder for one chat message in either direction. The fields are public and also have
 * getters, so code can set them directly before sending.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A chat message: sent with the text in selfMsg; pushed by the server with its type ("online",
 * "send", "ping"), the other person's last message and nick, and one's own last message.
 */
public class ChatSendMsgBody {
    /**
     * Nothing here limits the value to the three pushed kinds, so readers compare it themselves.
     */
    public String type;
    public String otherMsg;
    public String otherNick;
    public String selfMsg;

    public String getType() {
        return type;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public String getOtherNick() {
        return otherNick;
    }

    public String getSelfMsg() {
        return selfMsg;
    }
}
