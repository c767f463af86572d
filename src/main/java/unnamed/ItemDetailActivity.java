package unnamed;

/**
 * QuadrantEditActivity under the name the quadrant widget opens a to-do by (extra "id").
 */
public class ItemDetailActivity extends QuadrantEditActivity {
}
