package task;

import java.util.Set;

/**
 * Clears the pending batch fills, except the areas in areaIds.
 */
public class ClearOp extends MachineOp {
    public Set<Integer> areaIds;
}
