/*
 * Caches one weather answer per widget, keyed by a source string built from server and city, and
 * draws from that cache. render shows the cached weather when its source matches the current
 * settings; otherwise it shows a loading message and starts fetchWeather. The fetch's callback
 * stores weather, source and error through keep, which calls refresh, so render runs again and now
 * finds a matching source. onUpdateRequested and openCitySettings start the same fetch.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.Weather;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AbstractWidget;
import unnamed.ApiClient;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.StyleKeys;
import unnamed.ThemeConfig;
import unnamed.ThemeServers;

/**
 * A weather widget: the weather of the city of its settings ("weather_city") from the weather
 * server they name ("weather_server"), fetched through the app's backend and kept in the widget's
 * prefs, fetched again at the home screen's periodic update. Subclasses draw it in
 * createRemoteViews.
 */
public abstract class BaseWeatherWidget extends AbstractWidget {

    public BaseWeatherWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /** Draws weather; while it is null, error says why (no city, loading or the failure). */
    public abstract RenderedWidget createRemoteViews(RenderRequest request, Weather weather, String error);

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig config = request.config;
        Weather weather = null;
        // Starts as the no-city message and is replaced only when a city is set.
        String error = context.getString(R.string.not_set_weather_city);
        if (isCitySet(config)) {
            // A change of server or city changes the source: server A and city X give "A/X". A
            // cached answer stored under any other string is ignored and fetched again.
            if (source(config).equals(prefs.getString("weather_source", null))) {
                weather = new Gson().fromJson(prefs.getString("weather", null), Weather.class);
                error = prefs.getString("weather_error", null);
            } else {
                error = context.getString(R.string.weather_loading);
                fetchWeather(config);
            }
        }
        return createRemoteViews(request, weather, error);
    }

    @Override
    public boolean onUpdateRequested(ThemeConfig config) {
        // Without a city there is nothing to fetch, so false asks for an immediate redraw, which
        // shows the no-city message.
        if (!isCitySet(config)) {
            return false;
        }
        // True here, because the callback's refresh draws the widget once the answer arrives.
        fetchWeather(config);
        return true;
    }

    public boolean isCitySet(ThemeConfig config) {
        return !TextUtils.isEmpty(config.get(StyleKeys.WEATHER_CITY, String.class, null));
    }

    /** Opens the design page at the city setting; with refresh, fetches the weather again too. */
    public void openCitySettings(ThemeConfig config, boolean refresh) {
        openConfig(context, context.getString(R.string.weather_city));
        if (refresh) {
            fetchWeather(config);
        }
    }

    /**
     * String concatenation turns an unset city into "null", so the source ends in "/null"; render
     * and onUpdateRequested fetch only after isCitySet.
     */
    private static String source(ThemeConfig config) {
        return ThemeServers.getServer(config) + "/" + config.get(StyleKeys.WEATHER_CITY, String.class, null);
    }

    /** Asks the server of config for its city's weather, keeps the answer and draws again. */
    private void fetchWeather(ThemeConfig config) {
        // The source is computed before the call, so the answer is filed under the settings it was
        // asked for, even if they change meanwhile.
        String source = source(config);
        ApiClient.instance.weather(ThemeServers.getServer(config), config.get(StyleKeys.WEATHER_CITY, String.class, null))
                .enqueue(new Callback<BaseResp<Weather>>() {
                    @Override
                    public void onResponse(Call<BaseResp<Weather>> call, Response<BaseResp<Weather>> response) {
                        BaseResp<Weather> body = response.body();
                        // Only code 0 counts as success. Otherwise the server's message becomes
                        // the error, or the HTTP status message when there is no body.
                        if (body != null && body.getCode() == 0) {
                            keep(source, body.getData(), null);
                        } else {
                            keep(source, null, body != null ? body.getMsg() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<Weather>> call, Throwable t) {
                        keep(source, null, t.toString());
                    }
                });
    }

    /** A failed fetch keeps the weather last had from the same source. */
    private void keep(String source, Weather weather, String error) {
        // Weather is overwritten on success or when the source changed. A failure for the same
        // source leaves the old weather in place, so render shows it beside the new error.
        if (weather != null || !source.equals(prefs.getString("weather_source", null))) {
            prefs.putString("weather", new Gson().toJson(weather));
        }
        // The source is stored even on failure, so render does not start another fetch in a loop.
        // On success the error is cleared to null.
        prefs.putString("weather_source", source);
        prefs.putString("weather_error", error);
        refresh();
    }
}
