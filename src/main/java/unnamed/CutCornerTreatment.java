/*
 * Draws a straight cut across a corner: from (0, xCenter·scale) a line runs to the point
 * sweepAngle degrees round on that same radius.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class CutCornerTreatment extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath segment, float sweepAngle, float xCenter, float scale) {
        segment.reset(0, xCenter * scale, 180, 180 - sweepAngle);
        segment.lineTo((float) (Math.sin(Math.toRadians(sweepAngle)) * scale * xCenter),
                (float) (Math.sin(Math.toRadians(90 - sweepAngle)) * scale * xCenter));
    }
}
