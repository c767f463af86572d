/*
 * A Retrofit interface. Each method builds a GET call to a path under the base URL, with the
 * region and role id sent as query parameters.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.mihoyo.BaseMihoyoResp;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GenshinAppIndex;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GenshinDailyNote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The game's record server: a Genshin role's daily note and index.
 */
public interface GameRecordApi {
    @GET("game_record/app/genshin/api/dailyNote")
    Call<BaseMihoyoResp<GenshinDailyNote>> dailyNote(@Query("server") String region, @Query("role_id") String uid);

    @GET("game_record/app/genshin/api/index")
    Call<BaseMihoyoResp<GenshinAppIndex>> appIndex(@Query("server") String region, @Query("role_id") String uid);
}
