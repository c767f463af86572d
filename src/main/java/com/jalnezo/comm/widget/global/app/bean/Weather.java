/*
 * Read-only holder of one weather reading; every value is a string, temperature included. The
 * snake_case names wea_img and air_level are the keys a name-based parser looks for, so renaming
 * them changes the mapping.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A city's weather now, as the weather server gives it: temperature (ºC), condition, its icon
 * name, wind and air quality.
 */
public class Weather {
    private String city;
    private String tem;
    private String wea;
    private String wea_img;
    private String win;
    private String air_level;

    public String getCity() {
        return city;
    }

    public String getTem() {
        return tem;
    }

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getWin() {
        return win;
    }

    public String getAir_level() {
        return air_level;
    }
}
