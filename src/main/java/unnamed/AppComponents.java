/*
 * Creates the MihoyoApi service through ApiRegistry.create when MihoyoApiHolder is first accessed.
 */
package unnamed;

/**
 * The game's record server for Star Rail (see ApiRegistry).
 */
public final class AppComponents {
    public static ApiProvider apiProvider;

    public static final class MihoyoApiHolder {
        public static final MihoyoApi mihoyoApi = ApiRegistry.create(MihoyoApi.class);
    }
}
