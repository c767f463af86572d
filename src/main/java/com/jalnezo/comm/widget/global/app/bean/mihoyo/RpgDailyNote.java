/*
 * Daily note for a Star Rail role, mapped like the Genshin one but with int times, so
 * staminaRecoverTime and remainingTime need no parsing.
 */
package com.jalnezo.comm.widget.global.app.bean.mihoyo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Star Rail role's daily note; times are seconds left.
 */
public class RpgDailyNote {
    @SerializedName("current_stamina")
    public int currentStamina;
    @SerializedName("max_stamina")
    public int maxStamina;
    @SerializedName("stamina_recover_time")
    public int staminaRecoverTime;
    /**
     * The annotation must match the key accepted_epedition_num letter for letter; the field name
     * follows its spelling.
     */
    @SerializedName("accepted_epedition_num")
    public int acceptedEpeditionNum;
    @SerializedName("total_expedition_num")
    public int totalExpeditionNum;
    public List<Expedition> expeditions;

    public static class Expedition {
        public String name;
        public List<String> avatars;
        public String status;
        @SerializedName("remaining_time")
        public int remainingTime;
    }
}
