package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureHeadPictureItemBinding;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTemplateHeadPictureBinding;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HeadPictureFeature extends BaseFeature<CommViewFeatureTemplateHeadPictureBinding> {
    public BindingAdapter<File, CommViewFeatureHeadPictureItemBinding> adapter;
    /**
     * Bare file name of the current head picture, or empty when head_1 is not a file value.
     */
    public String selectedName = "";
    public String title = "头像";

    public HeadPictureFeature(String title) {
        this.title = title;
    }

    @Override
    public void loadHeadList(ThemeConfig style) {
        // The default is a colour value, which leaves nothing selected.
        String value = style.get("head_1", String.class, "color://#FFFFFF");
        selectedName = "";
        if (value.startsWith("file://")) {
            String path = value.substring("file://".length());
            File file = new File(path);
            selectedName = file.getName();
        }
        List<File> files = new ArrayList<>();
        // getHeadDir returns null without a Context, and the list is then emptied.
        if (getHeadDir() != null) {
            File dir1 = new File(getHeadDir());
            if (dir1.exists() && dir1.isDirectory()) {
                File[] listFiles = dir1.listFiles();
                if (listFiles != null) {
                    Arrays.sort(listFiles, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // The arguments are swapped to sort by modification time, newest
                            // first.
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        }
                    });
                    files.addAll(Arrays.asList(listFiles));
                }
            }
        }
        // Replaces the list in place, so a missing or unreadable folder clears it.
        adapter.items.clear();
        adapter.items.addAll(files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(ThemeConfig style) {
        vb.normalFeatureTitleTv.setText(title);
        vb.more.setOnClickListener(new HeadMoreClickListener(this));
        vb.templateHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BindingAdapter<File, CommViewFeatureHeadPictureItemBinding>(getContext()) {

            @Override
            public void onBind(int position, ViewBinding rvBinding, File file) {
                CommViewFeatureHeadPictureItemBinding vb = (CommViewFeatureHeadPictureItemBinding) rvBinding;
                RequestBuilder<Drawable> load = Glide.with(HeadPictureFeature.this.getContext()).load(file).centerCrop().placeholder(R.drawable.ic_tab_background);
                load.into(vb.img);
                // A file-name match. The isEmpty guard stops an empty name from matching. Both
                // branches set a tint, so a recycled view never keeps a stale mark.
                if (!TextUtils.isEmpty(selectedName) && file.getName().equals(selectedName)) {
                    vb.imgCheck.setBackgroundTintList(ColorStateList.valueOf(0xFF07B9B9));
                } else {
                    vb.imgCheck.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                }
            }

        };
        adapter.onItemClickListener = new HeadItemClickListener(this);
        adapter.onItemLongClickListener = new HeadItemLongClickListener(this);
        vb.templateHeadRecyclerView.setAdapter(adapter);
    }

    public final String getHeadDir() {
        Context context = getContext();
        // Without an attached Context no folder can be resolved.
        if (context == null) return null;
        File appfileDir = context.getExternalFilesDir(null);
        // External app storage can be unavailable, so the internal files folder is the fallback.
        if (appfileDir == null) {
            appfileDir = context.getFilesDir();
        }

        // Resolves to the app files folder plus Pictures/head.
        File appfileDirImg = new File(appfileDir, Environment.DIRECTORY_PICTURES + "/head");
        Logger.log("widgetFileDir=" + appfileDirImg.getAbsolutePath());
        return appfileDirImg.getAbsolutePath();
    }

    public final void applyHeadPicture(File file) {
        // The stored value is relative to the widget file folder and keeps the original file name.
        File usingDir = new File(host.getWidgetFileDir(), "head_using_1");
        File target = new File(usingDir, file.getName());

        try {
            // The folder is created before copying; head_1 is written only after the copy
            // succeeds, and any failure is only printed.
            UsageStatsUtils.makeDirs(usingDir);
            UsageStatsUtils.copyFile(file, target);
            putStyleValue("head_1", "file://head_using_1/" + file.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
