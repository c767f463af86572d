package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options the widgets load images with.
 */
public final class LoadOptions {
    /** No options beyond the request's own. */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions();
}
