package unnamed;

public class ChatWidgetRenderer {
}
