/*
 * Aliases ReceiverRegistry.instance; its Receiver only extends ReceiverRegistry.Receiver and adds
 * nothing.
 */
package unnamed;

/**
 * The app's receiver registry, under the names some widgets use.
 */
public final class Broadcasts {
    public static final ReceiverRegistry registry = ReceiverRegistry.instance;

    public interface Receiver extends ReceiverRegistry.Receiver {
    }
}
