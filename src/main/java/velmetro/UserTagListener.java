/*
 * Adapts the tag library's update listener so each tag update makes the manager rebuild its cached
 * tag data.
 */
package velmetro;

import com.learnings.usertag.UserTagData;
import com.learnings.usertag.UserTagUpdateListener;

public final /* synthetic */ class UserTagListener implements UserTagUpdateListener {
    public final /* synthetic */ VelmeTroManager bridge;
    public final /* synthetic */ VelmeTroManager.TagUpdateCallback callback;

    public UserTagListener(VelmeTroManager velmeTroManager, VelmeTroManager.TagUpdateCallback tagUpdateCallback) {
        this.bridge = velmeTroManager;
        this.callback = tagUpdateCallback;
    }

    @Override
    public void onUserTagUpdated(UserTagData userTagData) {
        // Runs on whatever thread the tag library calls listeners on, since nothing here switches
        // threads.
        bridge.refresh();
    }
}
