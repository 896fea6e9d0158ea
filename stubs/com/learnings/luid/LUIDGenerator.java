// Stand-in for the LUID SDK (an id service no registry serves): it derives a stable id from the
// device uuid and the package name, off the main thread, and hands it to the callback on the main
// thread.
package com.learnings.luid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LUIDGenerator {

    public interface Callback {
        void onGenerated(String luid);
    }

    private final String mUuid;
    private final String mPackageName;

    private LUIDGenerator(Builder builder) {
        mUuid = builder.uuid;
        mPackageName = builder.packageName;
    }

    public void asynGenerator(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String luid = mUuid == null || mUuid.isEmpty() ? ""
                    : UUID.nameUUIDFromBytes((mPackageName + ":" + mUuid).getBytes(StandardCharsets.UTF_8)).toString();
            main.post(() -> callback.onGenerated(luid));
        }, "luid").start();
    }

    public static class Builder {
        private String uuid;
        private String packageName;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            return this;
        }

        public Builder setVersionName(String versionName) {
            return this;
        }

        public LUIDGenerator build() {
            return new LUIDGenerator(this);
        }
    }
}
