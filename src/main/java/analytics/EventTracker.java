package analytics;

/**
 * The name some screens use for the analytics facade; it is AnalyticsTracker.
 */
public class EventTracker extends AnalyticsTracker {
}
