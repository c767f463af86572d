/*
 * Tests the picture widgets by the size of the bitmap they show. Robolectric keeps no pixels, so
 * pictures are told apart only by width and height. The tests cover folder mode with random picks,
 * a single file, and the chooser flow through SDKFunctionActivity and ChooseImageActivity. That
 * flow is driven by consuming started intents one by one and returning a picked file URI. The
 * design page is tested too, as are widgets placed through their own AppWidgetProvider. Each test
 * either reads state stored per widget (image dir, curPic pref, config) or checks which activity a
 * tap starts.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.MediaIndex;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.picture.PictureWidget;
import com.jalnezo.widget.picture.SinglePictureWidget;
import com.jalnezo.widget.picture.miui.MiuiPicture2x2WidgetProvider;
import com.jalnezo.widget.picture.miui.MiuiPicture4x2WidgetProvider;
import com.jalnezo.widget.picture.miui.MiuiPicture4x4WidgetProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import unnamed.AbstractWidget;
import unnamed.ChooseImageActivity;
import unnamed.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class PictureWidgetsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        Launcher.startApp();
    }

    /** A PNG of w x h; pictures are told apart by their shape, as Robolectric keeps no pixels. */
    private File png(File dir, String name, int w, int h) throws Exception {
        File file = new File(dir, name);
        // A new BufferedImage has all-zero pixels; only its dimensions matter here.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Bitmap shown(int id, int viewId) throws Exception {
        ImageView view = Launcher.widgetView(id).findViewById(viewId);
        // Fails with a cast error if the image view holds no BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String shape(Bitmap bitmap) {
        // For example, a 150 by 75 bitmap gives "150x75".
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private void assertLaunchedOwnApp() {
        // Consumes the next started intent, so each call checks exactly one tap.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        // The launch target, not the design page (which names the widget).
        assertTrue(!started.hasExtra(AppWidgetCenter.EXTRA_SERIAL_ID));
    }

    @Test
    public void pictureShowsRandomFolderImageFromMediaStoreAndPicksAnotherOnTap() throws Exception {
        File folder = tmp.newFolder("pics");
        png(folder, "wide.png", 100, 50);
        png(folder, "tall.png", 50, 100);
        png(tmp.newFolder("pics", "sub"), "square.png", 80, 80);
        MediaIndex.register();
        int id = Launcher.placeWidget(PictureWidget.class, "{\"picture_mode\":2,\"image_scale\":3,\"picture\":\""
                + folder.getPath() + "\",\"launch\":\"" + app.getPackageName() + "\"}");
        // Worked through the fit: 100x50 scaled by 1.5 to the 150 width gives 150x75, and 50x100
        // scaled by 1.8 to the 180 height gives 90x180. The subfolder's 80x80 square would give
        // 150x150, which the assertion rejects.
        String first = shape(shown(id, R.id.img_view));
        // Fitted into 150 x 180 dp: the wide or the tall picture, never the one of the subfolder.
        assertTrue(first, first.equals("150x75") || first.equals("90x180"));
        boolean changed = false;
        // Random picks may repeat, so up to 20 taps are tried and the loop stops at the first
        // different shape.
        for (int i = 0; i < 20 && !changed; i++) {
            Launcher.click(id, R.id.random_click_layout);
            changed = !first.equals(shape(shown(id, R.id.img_view)));
        }
        assertTrue(changed);
        // With launch set to the app's own package, the picture tap starts that package rather
        // than the design page.
        Launcher.click(id, R.id.click_layout);
        assertLaunchedOwnApp();
    }

    @Test
    public void singlePictureShowsFileAndLaunchesItsTarget() throws Exception {
        File file = png(tmp.getRoot(), "one.png", 100, 50);
        // This widget takes its launch target from launch_0. The 100x50 file fits the same 150x180
        // box as 150x75.
        int id = Launcher.placeWidget(SinglePictureWidget.class, "{\"image_scale\":7,\"picture\":\"" + file.getPath()
                + "\",\"launch_0\":\"" + app.getPackageName() + "\"}");
        assertEquals("150x75", shape(shown(id, R.id.img_view)));
        Launcher.click(id, R.id.click_layout);
        assertLaunchedOwnApp();
    }

    /** A MIUI picture widget placed through its own provider, as the home screen's picker does. */
    private int placeMiui(Class<? extends android.appwidget.AppWidgetProvider> provider) {
        // The widget starts with the widget_loading layout. Idling the main looper runs the queued
        // update that replaces it before the test reads any view.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.widget_loading);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** Taps "choose" on the placed widget and picks a picture of w x h in the chooser it opens. */
    private void choosePicture(int id, int w, int h) throws Exception {
        Launcher.click(id, R.id.choose_pic);
        pick(w, h);
    }

    /** Plays the user's part once "choose" was tapped: the chooser opens and a w x h picture is picked. */
    private void pick(int w, int h) throws Exception {
        // Order matters, since each getNextStartedActivity consumes one intent. The choose tap
        // starts SDKFunctionActivity; creating it starts ChooseImageActivity, and that one asks
        // for ACTION_GET_CONTENT for a result. Returning RESULT_OK with a file URI completes the
        // pick.
        Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Activity chooser = Robolectric.buildActivity(ChooseImageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = png(tmp.getRoot(), "picked.png", w, h);
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void miui2x2ChoosesPictureAndKeepsIt() throws Exception {
        int id = placeMiui(MiuiPicture2x2WidgetProvider.class);
        assertNotNull(Launcher.widgetView(id).findViewById(R.id.choose_pic));
        choosePicture(id, 60, 40);
        // The picked picture is stored as a file named "picture" in the widget's image dir.
        assertTrue(new File(AppWidgetCenter.INSTANCE.widgetFor(id).getImageDir(), "picture").isFile());
        assertNotNull(shown(id, R.id.img_view));
    }

    @Test
    public void pictureTapOnChooseOpensChooserAndShowsThePickedPicture() throws Exception {
        int id = Launcher.placeWidget(PictureWidget.class, "{}");
        choosePicture(id, 100, 50);
        // Cropped to fill the widget.
        assertEquals("150x180", shape(shown(id, R.id.img_view)));
    }

    @Test
    public void designPagePreviewShowsAndExportsThePictureChosenOnIt() throws Exception {
        // The design page is opened for PictureWidget without a placed widget. Its own choose
        // button leads through the same chooser chain as a widget's.
        WidgetDesignActivity page = Robolectric.buildActivity(WidgetDesignActivity.class,
                WidgetDesignActivity.intentFor(app, new WidgetInfo(PictureWidget.class))).setup().get();
        page.findViewById(R.id.choose_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(100, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_view)).getDrawable()).getBitmap());
        // The chosen picture ends up in the page's config as the path of an existing file.
        assertTrue(new File(page.designState.config.get("picture", String.class, "")).isFile());
    }

    @Test
    public void miui4x2PicksFromFolderAndAgainOnRandomTap() throws Exception {
        int id = placeMiui(MiuiPicture4x2WidgetProvider.class);
        File folder = tmp.newFolder("folder");
        // Three pictures with two extensions, plus a text file that must never be picked.
        for (String name : new String[]{"a.png", "b.jpg", "c.png"}) {
            png(folder, name, 40, 40);
        }
        new File(folder, "notes.txt").createNewFile();
        AppWidgetCenter.INSTANCE.updateConfig(id, "{\"picture_mode\":2,\"picture\":\"" + folder.getPath() + "\"}");
        AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(id);
        // curPic holds the full path of the shown picture, so its parent must be the configured
        // folder.
        String first = widget.prefs.getString("curPic", "");
        assertEquals(folder.getPath(), new File(first).getParent());
        assertNotNull(shown(id, R.id.img_view));
        boolean changed = false;
        for (int i = 0; i < 20 && !changed; i++) {
            Launcher.click(id, R.id.random_click_layout);
            changed = !first.equals(widget.prefs.getString("curPic", ""));
        }
        assertTrue(changed);
        // ".png" and ".jpg" both end in "g" but "notes.txt" does not, so this shows that the
        // non-image file was skipped.
        assertTrue(widget.prefs.getString("curPic", "").endsWith("g"));
        // No launch target: the picture opens the design page.
        Launcher.click(id, R.id.click_layout);
        assertTrue(shadowOf(app).getNextStartedActivity().hasExtra(AppWidgetCenter.EXTRA_SERIAL_ID));
    }

    @Test
    public void miui4x4ShowsNamedPictureOfItsFolderAndLaunchesTarget() throws Exception {
        int id = placeMiui(MiuiPicture4x4WidgetProvider.class);
        AbstractWidget widget = AppWidgetCenter.INSTANCE.widgetFor(id);
        // Here picture is a bare file name, looked up in the widget's own image dir, which may not
        // exist yet.
        widget.getImageDir().mkdirs();
        png(widget.getImageDir(), "mine.png", 40, 40);
        AppWidgetCenter.INSTANCE.updateConfig(id, "{\"picture\":\"mine.png\",\"launch\":\"" + app.getPackageName() + "\"}");
        View view = Launcher.widgetView(id);
        // Without folder mode, the random-tap area is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.random_click_layout).getVisibility());
        assertEquals("310x380", shape(shown(id, R.id.img_view)));
        Launcher.click(id, R.id.click_layout);
        assertLaunchedOwnApp();
    }
}
