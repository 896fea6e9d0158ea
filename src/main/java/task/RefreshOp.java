package task;

import area.Area;

/**
 * Paints the round part of an area's box, as a brush does.
 */
public class RefreshOp extends MachineOp {
    public int color;
    public Integer number;
    public Area area;
}
