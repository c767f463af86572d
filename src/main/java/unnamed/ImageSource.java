/*
 * Serves as the Glide model for an app's icon: two ImageSources are equal when package and shape
 * match, so Glide caches each pair once. Loader, declared as a GlideModule, prepends itself for
 * ImageSource to Bitmap and acts as its own factory and model loader. Each load gets a fetcher
 * that draws the icon through load right away and reports an unknown package as a failed load. The
 * context stored in registerComponents must be set before any load.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Objects;

/**
 * What Glide loads as an app's icon: the icon of the package, in a shape ("circle", or as it is).
 */
public class ImageSource {
    public final String packageName;
    public final String shape;

    public ImageSource(String packageName, String shape) {
        this.packageName = packageName;
        this.shape = shape;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields are dereferenced, so neither may be null.
        return o instanceof ImageSource && ((ImageSource) o).packageName.equals(packageName) && ((ImageSource) o).shape.equals(shape);
    }

    @Override
    public int hashCode() {
        // Matches equals, which the ObjectKey built from this source relies on for cache hits.
        return Objects.hash(packageName, shape);
    }

    /** Draws the icon from the package manager. */
    Bitmap load(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        Drawable icon = manager.getApplicationInfo(packageName, 0).loadIcon(manager);
        // The square side comes from the intrinsic width only, so a non-square icon is stretched
        // to a square; Math.max guards a -1 width.
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if ("circle".equals(shape)) {
            Path circle = new Path();
            // Example: size 192 gives a circle centred at (96, 96) with radius 96 touching all
            // four edges; the corners stay transparent.
            circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        // The icon still fills the whole square; the clip above only limits which pixels are
        // drawn.
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return bitmap;
    }

    /** Lets Glide load ImageSources; named in the manifest as a GlideModule. */
    public static class Loader implements GlideModule, ModelLoaderFactory<ImageSource, Bitmap>, ModelLoader<ImageSource, Bitmap> {
        private Context context;

        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
        }

        @Override
        public void registerComponents(Context context, Glide glide, Registry registry) {
            // The application context is kept rather than the one passed in, and the fetchers read
            // it later.
            this.context = context.getApplicationContext();
            // prepend puts this loader ahead of any other registered for ImageSource.
            registry.prepend(ImageSource.class, Bitmap.class, this);
        }

        @Override
        public ModelLoader<ImageSource, Bitmap> build(MultiModelLoaderFactory factory) {
            // The same instance is returned each time, so all loads share one context.
            return this;
        }

        @Override
        public void teardown() {
        }

        @Override
        public LoadData<Bitmap> buildLoadData(ImageSource source, int width, int height, Options options) {
            // The key is the source alone: width and height are not used, and the bitmap is always
            // the icon's intrinsic size.
            return new LoadData<>(new ObjectKey(source), new DataFetcher<Bitmap>() {
                @Override
                public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
                    try {
                        // Only NameNotFoundException becomes onLoadFailed; a found package hands
                        // its bitmap straight to Glide.
                        callback.onDataReady(source.load(context));
                    } catch (PackageManager.NameNotFoundException e) {
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<Bitmap> getDataClass() {
                    return Bitmap.class;
                }

                @Override
                public DataSource getDataSource() {
                    // LOCAL tells Glide the data comes from the device, not the network.
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(ImageSource source) {
            // Every ImageSource is accepted.
            return true;
        }
    }
}
