package unnamed;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

/**
 * 输出 HTML 时不写入任何内容的元素。
 */
public class SilentElement extends Element {
   
    public SilentElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
    }

    /**
     * Both output methods are empty. jsoup keeps its own outerHtmlHead and outerHtmlTail
     * package-private, so from this package they stand beside them and do not replace them.
     */
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) {
    }

    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }
}
