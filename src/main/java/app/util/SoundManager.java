/*
 * Keeps one SoundPool for the app, built for notification-style sound effects with up to six
 * simultaneous streams. loadSound loads a resource and records its sample id, and playSound plays
 * a loaded sample once at full volume. loadAndPlay chains the two by installing a listener that
 * plays the sample when loading finishes. release unloads the recorded samples.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * Manager class for SoundPool
 *
 * */
public class SoundManager {

        private static volatile SoundManager instance = null;
        private SoundPool soundPool;
        private final Context appContext; // Context 누수를 피하는 방법
        private List<Integer> loadedSoundIds;

        private SoundManager(Context context) {
            // Holding only the application context keeps this singleton from retaining an
            // Activity.
            appContext = context.getApplicationContext();
            loadedSoundIds = new ArrayList<>();
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(6)
                    .setAudioAttributes(audioAttributes)
                    .build();

        }

        /**
         * Double-checked locking on the class, together with the volatile field, creates a single
         * instance; the context passed on later calls is ignored.
         */
        public static SoundManager getInstance(Context context){

            if (instance == null) {
                synchronized (SoundManager.class) {
                    if (instance == null) {
                        instance = new SoundManager(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Clears the listener before playing so it fires only once; sampleId is the sample whose
         * load has just completed.
         */
        private void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // When sound is loaded, play immediately.
            // Set the listener to null since we're done with it.
            this.soundPool.setOnLoadCompleteListener(null);
            this.playSound(sampleId);
        }

        /**
         * @param resId of the muc res
         * @return id of sound loaded
         */
        public int loadSound(int resId) {
            if (soundPool != null) {
                int id = soundPool.load(appContext, resId, 1);
                // SoundPool returns 0 when loading fails, so only real ids are kept for release to
                // unload.
                if (id != 0) {
                    loadedSoundIds.add(id);
                }
                Logger2.d("SoundManager", "load sound id: " + id);
                return id;
            } else {
                Logger2.d("SoundManager", "load sound id: 0");
                return 0;
            }
        }

        public int playSound(int sampleId){
            if (soundPool != null) {
                // Plays with left and right volume 1, the highest priority, loop 0 (play once) and
                // normal rate 1; the returned stream id is 0 on failure.
                int id = soundPool.play(sampleId, 1, 1, Integer.MAX_VALUE, 0, 1f);
                Logger2.d("SoundManager", "play id: "+id);
                return id;
            } else {
                Logger2.d("SoundManager", "play id: "+0);
                return 0;
            }
        }

        /**
         * loadSound and play directly.
         */
        public void loadAndPlay(int resId){
            if (soundPool == null) return;
            // The listener is set before load because loading is asynchronous and could finish
            // before a listener set afterwards is registered.
            soundPool.setOnLoadCompleteListener(this::onLoadComplete);

            loadSound(resId);

        }

        public void release(){
            if (loadedSoundIds == null || soundPool == null) return;
            // Unloads every recorded sample; the id list and the pool itself are kept.
            for (Integer id : loadedSoundIds) {

                soundPool.unload(id);
            }
        }
    }
