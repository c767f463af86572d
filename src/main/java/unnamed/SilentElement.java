package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 输出 HTML 时不写入任何内容的元素。
 */
public class SilentElement extends Element {
   
    public SilentElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
    }

    /**
     * Both output overrides are empty, so this element adds nothing to the written HTML.
     */
    @Override
    public void Ԙ(Appendable accum, int depth, Document.OutputSettings out) {
    }

    @Override
    public void ԙ(Appendable accum, int depth, Document.OutputSettings out) {
    }
}
