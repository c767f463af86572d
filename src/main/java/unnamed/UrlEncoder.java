/*
 * Form-encodes text as UTF-8, so a space becomes "+" and "&" becomes "%26": "a b&c" gives
 * "a+b%26c".
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes text for a URL's query.
 */
public final class UrlEncoder {
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
