/*
 * Declares Retrofit calls to the game record service: one fetches a role's daily note, and the
 * other lists the account's roles for a game.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.mihoyo.BaseMihoyoResp;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GameRoleList;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.RpgDailyNote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The game's record server: a Star Rail role's daily note, and the account's roles of a game.
 */
public interface MihoyoApi {
    /**
     * This relative path is joined to the Retrofit base URL; region and uid are sent as the query
     * parameters server and role_id.
     */
    @GET("game_record/app/hkrpg/api/note")
    Call<BaseMihoyoResp<RpgDailyNote>> fetchRpgDailyNote(@Query("server") String region, @Query("role_id") String uid);

    /**
     * gameBiz chooses which game's roles are returned.
     */
    @GET("binding/api/getUserGameRolesByCookie")
    Call<BaseMihoyoResp<GameRoleList>> fetchRoles(@Query("game_biz") String gameBiz);
}
