package unnamed;

/**
 * RoundedCornersTransform under the name the square music widget uses.
 */
public class RoundedCornerTransform extends RoundedCornersTransform {
    public RoundedCornerTransform(int radius) {
        super(radius);
    }
}
