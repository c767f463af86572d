/*
 * Lets the user pick any image through GetContent, copies it into the head folder under a
 * time-stamped name, then reloads the head list. onClick registers a fresh launcher in the
 * launcher field, and onPicked unregisters that same launcher when the result arrives, so the two
 * calls must run in that order.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Lets the user pick a picture and copies it into the head folder, where the list shows it. */
public class HeadMoreClickListener implements View.OnClickListener {
    public final HeadPictureFeature feature;
    public ActivityResultLauncher<String> launcher;

    public HeadMoreClickListener(HeadPictureFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        // Registering under a fixed key at click time ties the launcher to this one pick; onPicked
        // must release it.
        launcher = feature.host.getActivityResultRegistry().register("head_picture", new ActivityResultContracts.GetContent(), this::onPicked);
        launcher.launch("image/*");
    }

    public void onPicked(Uri uri) {
        // Unregistering before the null check also releases the key when the pick is cancelled and
        // uri is null.
        launcher.unregister();
        if (uri == null) return;
        File dir = new File(feature.getHeadDir());
        dir.mkdirs();
        try (InputStream in = feature.getContext().getContentResolver().openInputStream(uri)) {
            // The millisecond time names the file; Files.copy throws if that name already exists,
            // and that error is only logged.
            Files.copy(in, new File(dir, "head_" + System.currentTimeMillis()).toPath());
        } catch (Exception e) {
            Logger.logError(e);
        }
        // The reload runs even after a failed copy, so the list shows the folder as it now is.
        feature.loadHeadList(feature.host.designState.config);
    }
}
