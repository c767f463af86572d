/*
 * A subclass of EmptyState with a private constructor, so create is the only way to make one. It
 * adds nothing else.
 */
package unnamed;

/**
 * A calendar's message in place of events, under the name some widgets use.
 */
public class EmptyStateBuilder extends EmptyState {
    private EmptyStateBuilder(AbstractWidget widget) {
        super(widget);
    }

    public static EmptyStateBuilder create(AbstractWidget widget) {
        return new EmptyStateBuilder(widget);
    }
}
