/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag.data.tag;

/**
 * By the screen's shorter side in pixels: under 720, under 1080, or more.
 */
public enum DeviceResolutionTag implements Tag {
    LOW("low"), MEDIUM("medium"), HIGH("high");

    private final String name;

    DeviceResolutionTag(String name) {
        this.name = name;
    }

    public static DeviceResolutionTag of(int shortSidePx) {
        if (shortSidePx < 720) {
            return LOW;
        }
        return shortSidePx < 1080 ? MEDIUM : HIGH;
    }

    @Override
    public String getName() {
        return name;
    }
}
