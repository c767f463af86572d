package unnamed;

/**
 * DownscaleTransform under the name the standard music widget uses.
 */
public class AlphaTransformation extends DownscaleTransform {
    public AlphaTransformation(int max) {
        super(max);
    }
}
