/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag.data;

import com.learnings.usertag.data.tag.Tag;

public class TagData {

    private final Tag tag;
    private final Object value;

    public TagData(Tag tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public Tag getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }
}
