/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag.data.tag;

/**
 * The user's ad value group; it comes from the service, so without it the value is unset.
 */
public enum AdValueTag implements Tag {
    UNSET("unset");

    private final String name;

    AdValueTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
