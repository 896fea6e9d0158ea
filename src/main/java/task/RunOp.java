package task;

/**
 * Runs a task on the machine's worker.
 */
public class RunOp extends MachineOp {
    public Runnable task;
}
