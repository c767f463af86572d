/*
 * Returns a notification box's allowed packages by delegating to PackageFilter; an empty setting
 * gives an empty list.
 */
package unnamed;

import java.util.List;

/**
 * Reads the apps whose notifications a notification box keeps (the chosen apps; none: every app).
 */
public final class NotificationStore {
    public static List<String> loadNotifications(ThemeConfig config) {
        return PackageFilter.getAllowedPackages(config);
    }
}
