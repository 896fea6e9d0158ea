/*
 * Callback for user-tag updates that keeps the mixer that registered it.
 */
package app.ads;

import velmetro.VelmeTroManager;

public final class MixerConfigListener implements VelmeTroManager.TagUpdateCallback {

    public final AdMixer mixer;

    public MixerConfigListener(AdMixer mixer) {
        this.mixer = mixer;
    }
}
