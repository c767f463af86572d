/*
 * Aliases ReceiverRegistry.instance; its Receiver only extends ReceiverRegistry.Receiver and adds
 * nothing.
 */
package unnamed;

/**
 * The app's receiver registry (ReceiverRegistry) under the name some widgets use.
 */
public final class BroadcastHub {
    public static final ReceiverRegistry INSTANCE = ReceiverRegistry.instance;

    public interface Receiver extends ReceiverRegistry.Receiver {
    }
}
