/*
 * Only forwards to RoleHelper.findRole, so both give the same role, or null.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.mihoyo.GameRoleList;

/**
 * The game role bound in the settings (RoleHelper).
 */
public final class RoleFinder {
    public static GameRoleList.Role findRole(ThemeConfig config) {
        return RoleHelper.findRole(config);
    }
}
