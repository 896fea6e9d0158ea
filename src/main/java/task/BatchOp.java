package task;

import java.util.List;
import java.util.Set;

/**
 * Paints several areas (areaIds, or the single areaId) in one colour for a number (or numbers).
 */
public class BatchOp extends MachineOp {
    public Integer color;
    public Set<Integer> areaIds;
    public Integer areaId;
    public Integer number;
    public List<Integer> numbers;
}
