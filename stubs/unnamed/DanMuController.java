// Stand-in for the danmaku library's controller (not served here): prepare empties the strip.
package unnamed;

import me.blankm.danmuku.DanMuView;

public class DanMuController {
    private final DanMuView view;

    public DanMuController(DanMuView view) {
        this.view = view;
    }

    public void prepare() {
        view.removeAllViews();
    }
}
