/*
 * Hit test: reports whether the point (x, y) counts as inside.
 */
package unnamed;

public interface PointFilter {

    /**
     * 判断一个坐标点是否被包含。
     */
     boolean contains(float x, float y);

}
