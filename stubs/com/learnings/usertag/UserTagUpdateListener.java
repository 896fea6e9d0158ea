/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag;

public interface UserTagUpdateListener {
    void onUserTagUpdated(UserTagData userTagData);
}
