package task;

/**
 * A tap at (x, y) in region pixels to fill with the colour of a number (group).
 */
public class ClickTask extends MachineOp {
    public int id;
    public int number;
    public int color;
    public int x;
    public int y;
    public int group;
}
