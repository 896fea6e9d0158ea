package area;

/**
 * Where an area's number is drawn: the point (x, y) in region pixels and the size it has there.
 */
public class AreaInfo {
    public int x;
    public int y;
    public int size;
    public boolean filled;
}
