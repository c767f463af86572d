/*
 * Adds no behaviour; the constructor passes the fragment to GoogleLoginCallback unchanged.
 */
package unnamed;

/**
 * A WeChat login with the backend.
 */
public class WeChatLoginCallback extends GoogleLoginCallback {
    public WeChatLoginCallback(LoginHomeFragment fragment) {
        super(fragment);
    }
}
