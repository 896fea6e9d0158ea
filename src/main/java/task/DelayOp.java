package task;

/**
 * Replays one step, then waits according to delay.
 */
public class DelayOp extends MachineOp {
    public ColorStep step;
    public int delay;
}
