/*
 * Keeps only the role's level from the index reply; other keys have no field.
 */
package com.jalnezo.comm.widget.global.app.bean.mihoyo;

/**
 * A Genshin role's record index: its level.
 */
public class GenshinAppIndex {
    public Role role;

    public static class Role {
        public int level;
    }
}
