/*
 * Role list reply. @SerializedName maps the JSON key game_uid onto gameUid, and the other Role
 * fields match their keys by name.
 */
package com.jalnezo.comm.widget.global.app.bean.mihoyo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game roles of the account.
 */
public class GameRoleList {
    public List<Role> list;

    public static class Role {
        public String region;
        @SerializedName("game_uid")
        public String gameUid;
        public String nickname;
        public int level;
    }
}
