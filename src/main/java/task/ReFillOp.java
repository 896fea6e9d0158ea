package task;

/**
 * Outlines an area again in a colour.
 */
public class ReFillOp extends MachineOp {
    public int area;
    public Integer color;
    public int number;
}
