/*
 * Builds a left-hand chat bubble layout for a widget. The constructor styles the background, text
 * colour and head picture from the render request, and setContent fills the text afterwards.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * A chat bubble beside a head picture (setting "head"), in the request's colours.
 */
public class BubbleLayout extends WidgetLayout {
    public BubbleLayout(AbstractWidget owner, RenderRequest request) {
        super(owner, R.layout.comm_remoteviews_bubble_left);
        // The background's radius, colour and alpha come from the request through
        // ButtonView.bindBackground.
        new ButtonView(this, R.id.bubble_bg).bindBackground(request);
        setTextColor(R.id.chat_content, request.textColor);
        // The head setting is read as a String, with img_raccoon_circle passed as the fallback
        // drawable.
        setImage(R.id.chat_img, request.config.get("head", String.class, ""), R.drawable.img_raccoon_circle);
    }

    public void setContent(String content) {
        setTextViewText(R.id.chat_content, content);
    }
}
