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
 * widget's picture folder as "picture", which the widget then shows as its one picture.
 */
public class ChooseImageActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int systemId = getIntent().getIntExtra(AppWidgetCenter.EXTRA_SYSTEM_ID, 0);
        AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(systemId);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && widget != null) {
            File dir = widget.getImageDir();
            dir.mkdirs();
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(new File(dir, "picture"))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                ThemeConfig config = new ThemeConfig(widget.getConfig().toString());
                config.put("picture", "picture");
                config.put(StyleKeys.PICTURE_MODE, 1);
                AppWidgetCenter.INSTANCE.updateConfig(systemId, config.toString());
            } catch (IOException e) {
                Logger.error("choose image error " + e.getMessage());
            }
        }
        finish();
    }
}
