package unnamed;

import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the image files of a folder.
 */
public final class ImageFilter {
    public static final FileFilter FILTER = file -> file.isFile()
            && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp|heic)");
}
