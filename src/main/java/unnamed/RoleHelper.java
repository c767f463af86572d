/*
 * Parses the stored JSON with a new Gson on every call; a missing "role" key gives null, and
 * malformed JSON makes fromJson throw.
 */
package unnamed;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.mihoyo.GameRoleList;

/**
 * The game role bound in the settings (key "role", the role as JSON), or null.
 */
public final class RoleHelper {
    public static GameRoleList.Role findRole(ThemeConfig config) {
        String role = config.get("role", String.class, null);
        return role == null ? null : new Gson().fromJson(role, GameRoleList.Role.class);
    }
}
