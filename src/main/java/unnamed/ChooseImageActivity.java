/*
 * Starts an image picker once, then in onActivityResult copies the picked stream into the widget's
 * image folder and records the picture in a config. A live widget gets a copied config with the
 * fixed name "picture" and picture mode 1, stored through AppWidgetCenter.updateConfig. A preview
 * puts the file's full path into its own config and refreshes at once. The activity finishes in
 * every case: on success, cancel, missing widget or failed copy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image for the widget that opened it: the image is copied into the
 * widget's picture folder as "picture", which the widget then shows as its one picture; for the
 * design page's preview, into a file of its own that the page's settings name.
 */
public class ChooseImageActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second picker after recreation, such as rotation. The pending result
        // still arrives at the recreated activity.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The widget is looked up from the launching intent. When none is found, nothing is copied
        // or saved.
        AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(getIntent());
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && widget != null) {
            File dir = widget.getImageDir();
            // The result of mkdirs is ignored: it is false when the folder already exists, and a
            // real failure shows up as an IOException when the file is opened.
            dir.mkdirs();
            // A preview's picture gets a name of its own: the widgets its design page exports keep it.
            File file = new File(dir, widget.isPreview() ? "picture_" + System.currentTimeMillis() : "picture");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                if (widget.isPreview()) {
                    // The design page's own settings, which it shows and exports.
                    widget.getConfig().put("picture", file.getPath());
                    widget.getConfig().put(StyleKeys.PICTURE_MODE, 1);
                    widget.refresh();
                } else {
                    // Works on a copy made through the string form. The widget's live config
                    // object is left as it is, and updateConfig stores the new one.
                    ThemeConfig config = new ThemeConfig(widget.getConfig().toString());
                    // A relative name, unlike the preview's full path, so every new pick
                    // overwrites the same file.
                    config.put("picture", "picture");
                    config.put(StyleKeys.PICTURE_MODE, 1);
                    AppWidgetCenter.INSTANCE.updateConfig(widget.widgetId, config.toString());
                }
            } catch (IOException e) {
                // On a failed copy only a log line is written: no config changes, and the activity
                // still finishes below.
                Logger.error("choose image error " + e.getMessage());
            }
        }
        finish();
    }
}
