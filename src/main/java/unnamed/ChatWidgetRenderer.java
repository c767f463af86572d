/*
 * Passes a fixed label to HeadPictureFeature and adds no behaviour of its own.
 */
package unnamed;

/**
 * The design class named by the chat widget's @WidgetBinding: its right head picture panel.
 */
public class ChatWidgetRenderer extends HeadPictureFeature {
    public ChatWidgetRenderer() {
        super("头像");
    }
}
