/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag.data.tag;

/**
 * A tablet has a shorter side of 600 dp or more.
 */
public enum DeviceCategoryTag implements Tag {
    PHONE("phone"), TABLET("tablet");

    private final String name;

    DeviceCategoryTag(String name) {
        this.name = name;
    }

    public static DeviceCategoryTag of(float shortSideDp) {
        return shortSideDp >= 600 ? TABLET : PHONE;
    }

    @Override
    public String getName() {
        return name;
    }
}
