// Stand-in for the danmaku library's DanMuView (not served here): a still strip that shows each
// added item as a line of text; items do not scroll away, so none ever run out.
package me.blankm.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DanMuController;
import unnamed.DanMuItem;

public class DanMuView extends LinearLayout {
    public final DanMuController controller = new DanMuController(this);
    private OnDanMuExistListener onDanMuExistListener;

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnDanMuExistListener(OnDanMuExistListener listener) {
        onDanMuExistListener = listener;
    }

    public void addDanMu(DanMuItem item) {
        TextView text = new TextView(getContext());
        text.setText(item.text);
        text.setTextColor(0xFF616161);
        addView(text);
    }

    public interface OnDanMuExistListener {
        void onDanMuExist(boolean isExist);
    }
}
