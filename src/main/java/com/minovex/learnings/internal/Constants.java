/*
 * Shared key names for ad unit id and countdown-seconds values.
 */
package com.minovex.learnings.internal;

public class Constants {
    public static final String ADUNIT_ID="adunit_id";
    public static final String COUNTDOWN_SECONDS="countdown_seconds";
}
