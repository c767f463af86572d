/*
 * Gson target for one role's daily note. Each @SerializedName ties a snake_case key to a camelCase
 * field. The nested Transformer, RecoveryTime and Expedition classes mirror the reply's nested
 * objects. Counts come as current and max pairs, such as currentResin over maxResin.
 */
package com.jalnezo.comm.widget.global.app.bean.mihoyo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Genshin role's daily note; times are seconds left.
 */
public class GenshinDailyNote {
    @SerializedName("current_resin")
    public int currentResin;
    @SerializedName("max_resin")
    public int maxResin;
    /**
     * Held as a string, unlike the int counts, so the seconds must be parsed before arithmetic;
     * "3600", for example, is one hour left.
     */
    @SerializedName("resin_recovery_time")
    public String resinRecoveryTime;
    @SerializedName("current_home_coin")
    public int currentHomeCoin;
    @SerializedName("max_home_coin")
    public int maxHomeCoin;
    @SerializedName("home_coin_recovery_time")
    public String homeCoinRecoveryTime;
    public Transformer transformer;
    @SerializedName("remain_resin_discount_num")
    public int remainResinDiscountNum;
    @SerializedName("resin_discount_num_limit")
    public int resinDiscountNumLimit;
    @SerializedName("total_task_num")
    public int totalTaskNum;
    @SerializedName("finished_task_num")
    public int finishedTaskNum;
    @SerializedName("current_expedition_num")
    public int currentExpeditionNum;
    @SerializedName("max_expedition_num")
    public int maxExpeditionNum;
    public List<Expedition> expeditions;

    public static class Transformer {
        public boolean obtained;
        @SerializedName("recovery_time")
        public RecoveryTime recoveryTime;
    }

    /**
     * Gives the wait as separate day, hour, minute and second parts, not as one seconds count. The
     * keys are capitalized, so each part needs its annotation.
     */
    public static class RecoveryTime {
        public boolean reached;
        @SerializedName("Day")
        public int day;
        @SerializedName("Hour")
        public int hour;
        @SerializedName("Minute")
        public int minute;
        @SerializedName("Second")
        public int second;
    }

    public static class Expedition {
        @SerializedName("avatar_side_icon")
        public String avatarSideIcon;
        public String status;
        @SerializedName("remained_time")
        public String remainedTime;
    }
}
