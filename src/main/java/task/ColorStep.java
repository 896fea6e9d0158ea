package task;

/**
 * Fills one area (areaId, also read as area) with a colour; number is the number it belongs to.
 */
public class ColorStep extends MachineOp {
    public int areaId;
    public int area;
    public Integer color;
    public int number;

    public ColorStep(int areaId, Integer color) {
        this.areaId = areaId;
        this.area = areaId;
        this.color = color;
    }
}
