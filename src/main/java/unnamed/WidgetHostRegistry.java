/*
 * Exposes ReceiverRegistry.instance as receivers and an empty Receiver subtype of
 * ReceiverRegistry.Receiver.
 */
package unnamed;

/**
 * The app's receiver registry, under the names some widgets use.
 */
public final class WidgetHostRegistry {
    public static final ReceiverRegistry receivers = ReceiverRegistry.instance;

    public interface Receiver extends ReceiverRegistry.Receiver {
    }
}
