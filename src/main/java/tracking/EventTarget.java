package tracking;

/**
 * Where an analytics event is meant to go.
 */
public enum EventTarget {
    ACTIVITY
}
