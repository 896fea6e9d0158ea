package task;

/**
 * One operation queued on the FillColorMachine's worker.
 */
public abstract class MachineOp {
}
