package area;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The numbers of a coloring: which areas each number covers and where the numbers sit (config), and
 * which of those areas have been filled so far (progress).
 */
public class AreaData {

    /**
     * Gives the areas of a number (group) and the number (block) an area belongs to.
     */
    public interface BlockProvider {
        Set<Integer> getAreaIds(int group);

        int getBlock(int areaId);
    }

    private final Config config = new Config();
    private final Progress progress = new Progress();

    /**
     * centers: area id to number position; numberAreas: number to its area ids; areaMap: area id to
     * area, whose colour marks the areas already filled.
     */
    public void init(HashMap<Integer, AreaInfo> centers, HashMap<Integer, Set<Integer>> numberAreas,
            HashMap<Integer, Area> areaMap) {
        config.centers.clear();
        config.numberAreas.clear();
        config.areaNumbers.clear();
        progress.filled.clear();
        progress.completed.clear();
        for (Map.Entry<Integer, Set<Integer>> e : numberAreas.entrySet()) {
            config.numberAreas.put(e.getKey(), new HashSet<>(e.getValue()));
            for (Integer areaId : e.getValue()) {
                config.areaNumbers.put(areaId, e.getKey());
            }
        }
        for (Map.Entry<Integer, AreaInfo> e : centers.entrySet()) {
            config.centers.put(e.getKey(), e.getValue());
        }
        if (areaMap != null) {
            for (Map.Entry<Integer, Area> e : areaMap.entrySet()) {
                Integer number = config.areaNumbers.get(e.getKey());
                if (number != null && e.getValue() != null && e.getValue().color != null) {
                    progress.getFilledAreas(number).add(e.getKey());
                    config.onAreaFilled(number);
                    AreaInfo center = config.centers.get(e.getKey());
                    if (center != null) {
                        center.filled = true;
                    }
                }
            }
        }
    }

    public Config getConfig() {
        return config;
    }

    public Progress getProgress() {
        return progress;
    }

    public class Config implements BlockProvider {
        private final SparseArray<AreaInfo> centers = new SparseArray<>();
        private final HashMap<Integer, Set<Integer>> numberAreas = new HashMap<>();
        private final HashMap<Integer, Integer> areaNumbers = new HashMap<>();

        /**
         * A copy, so callers may remove ids from it.
         */
        @Override
        public Set<Integer> getAreaIds(int number) {
            Set<Integer> ids = numberAreas.get(number);
            return ids == null ? new HashSet<>() : new HashSet<>(ids);
        }

        @Override
        public int getBlock(int areaId) {
            return getNumber(areaId);
        }

        public int getBlockCount() {
            return numberAreas.size();
        }

        public AreaInfo getCenter(int areaId) {
            return centers.get(areaId);
        }

        public int getCenterCount() {
            return centers.size();
        }

        public SparseArray<AreaInfo> getCenters() {
            return centers;
        }

        /**
         * The number of an area, or -1 when it belongs to none.
         */
        public int getNumber(int areaId) {
            Integer number = areaNumbers.get(areaId);
            return number == null ? -1 : number;
        }

        public void onAreaFilled(int number) {
            if (progress.isComplete(number)) {
                progress.completed.add(number);
            }
        }
    }

    public class Progress {
        private final HashMap<Integer, Set<Integer>> filled = new HashMap<>();
        private final Set<Integer> completed = new HashSet<>();

        /**
         * The filled areas of a number.
         */
        public Set<Integer> getAreas(int number) {
            return getFilledAreas(number);
        }

        /**
         * How many areas of the number are filled.
         */
        public int getBlockState(int number) {
            Set<Integer> areas = filled.get(number);
            return areas == null ? 0 : areas.size();
        }

        public int[] getCompleteBlocks() {
            int[] blocks = new int[completed.size()];
            int i = 0;
            for (Integer number : completed) {
                blocks[i++] = number;
            }
            return blocks;
        }

        public int getCompleteCount() {
            return completed.size();
        }

        public Set<Integer> getFilledAreas(int number) {
            Set<Integer> areas = filled.get(number);
            if (areas == null) {
                areas = new HashSet<>();
                filled.put(number, areas);
            }
            return areas;
        }

        public boolean isFilled(int number, int areaId) {
            Set<Integer> areas = filled.get(number);
            return areas != null && areas.contains(areaId);
        }

        private boolean isComplete(int number) {
            Set<Integer> all = config.numberAreas.get(number);
            return all != null && getFilledAreas(number).containsAll(all);
        }
    }
}
