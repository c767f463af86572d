package unnamed;

import java.io.File;

/** A long tap on a listed picture deletes it from the head folder. */
public class HeadItemLongClickListener implements BindingAdapter.OnItemLongClickListener<File> {
    public final HeadPictureFeature feature;

    public HeadItemLongClickListener(HeadPictureFeature feature) {
        this.feature = feature;
    }

    @Override
    public boolean onItemLongClick(int position, File item) {
        item.delete();
        feature.loadHeadList(feature.host.designState.config);
        return true;
    }
}
