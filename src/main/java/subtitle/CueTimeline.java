/*
 * Holds a fixed list of timed subtitle cues and answers which are active at a given time and when
 * start or end events fall. The constructor stores each cue's start at 2i and end at 2i+1 in a
 * flat array, plus a sorted copy of all those times. getCues scans the flat array; the event-time
 * methods index or search the sorted copy.
 */
package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import text.Cue;
import text.Subtitle;
import util.Assertions;
import util.Util;

final class CueTimeline implements Subtitle {
    private final List<TimedCue> cues;
    private final long[] sortedTimes;
    private final long[] startEndTimes;

    public CueTimeline(List<TimedCue> list) {
        // Copied so later changes to the caller's list cannot shift indices that startEndTimes
        // relies on.
        cues = Collections.unmodifiableList(new ArrayList<>(list));
        startEndTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimedCue timedCue = list.get(i);
            int index = i * 2;
            long[] times = startEndTimes;
            times[index] = timedCue.startTime;
            times[index + 1] = timedCue.endTime;
        }
        long[] times = startEndTimes;
        sortedTimes = Arrays.copyOf(times, times.length);
        // Sorted times can repeat: one cue ending at 5000 and another starting at 5000 give two
        // 5000 entries.
        Arrays.sort(sortedTimes);
    }

    @Override // text.Subtitle
    public List<Cue> getCues(long time) {
        List<Cue> result = new ArrayList<>();
        List<TimedCue> unpositioned = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            long[] times = startEndTimes;
            int index = i * 2;
            // Start is inclusive and end exclusive, so a cue from 1000 to 2000 is returned at 1000
            // but not at 2000.
            if (times[index] <= time && time < times[index + 1]) {
                TimedCue timedCue = cues.get(i);
                Cue cue = timedCue.cue;
                // Cues without a set line are stacked by start time below
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, (first, second) -> compareByStart(first, second));
        for (int i = 0; i < unpositioned.size(); i++) {
            // Unpositioned cues get lines -1, -2 and onward in start order with line type 1; the
            // earliest start gets -1.
            result.add(unpositioned.get(i).cue.buildUpon().setLine(-1 - i, 1).build());
        }
        return result;
    }

    private static int compareByStart(TimedCue timedCue, TimedCue timedCue2) {
        return Long.compare(timedCue.startTime, timedCue2.startTime);
    }


    @Override // text.Subtitle
    public long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override // text.Subtitle
    public int getEventTimeCount() {
        return sortedTimes.length;
    }

    @Override // text.Subtitle
    public int getNextEventTimeIndex(long time) {
        int e = Util.binarySearchCeil(sortedTimes, time, false, false);
        // An index at or past the end of sortedTimes means no later event, reported as -1.
        return e < sortedTimes.length ? e : -1;
    }
}
