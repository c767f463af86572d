package unnamed;

/**
 * A widget's root or another view group, under the name some widgets use.
 */
public class GroupElement extends ContainerView {
    public GroupElement(RenderedWidget layout, int viewId) {
        super(layout, viewId);
    }
}
