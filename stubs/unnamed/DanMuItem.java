// Stand-in for the danmaku library's item (not served here): one line of text.
package unnamed;

public class DanMuItem {
    public final String text;

    public DanMuItem(String text) {
        this.text = text;
    }
}
