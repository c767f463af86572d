package unnamed;

import java.io.File;

/** A tap on a listed picture makes it the head. */
public class HeadItemClickListener implements BindingAdapter.OnItemClickListener<File> {
    public final HeadPictureFeature feature;

    public HeadItemClickListener(HeadPictureFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onItemClick(int position, File item) {
        feature.applyHeadPicture(item);
    }
}
