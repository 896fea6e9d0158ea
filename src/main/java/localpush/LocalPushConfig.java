/*
 * Immutable settings made through Builder.create(...).build(). build fills in a LocalPushSender
 * for the application when no sender was set.
 */
package localpush;

import android.app.Application;

import app.push.LocalPushSender;

/**
 * How local notifications are shown: the sender that posts them and their small icon.
 */
public class LocalPushConfig {

    private final LocalPushSender sender;
    /**
     * Stays 0 when setSmallIcon was never called.
     */
    private final int smallIcon;

    private LocalPushConfig(Builder builder) {
        sender = builder.sender;
        smallIcon = builder.smallIcon;
    }

    public LocalPushSender getSender() {
        return sender;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public static class Builder {
        /**
         * Used only to make the default sender in build.
         */
        private final Application application;
        private LocalPushSender sender;
        private int smallIcon;

        private Builder(Application application) {
            this.application = application;
        }

        public static Builder create(Application application) {
            return new Builder(application);
        }

        public Builder setSender(LocalPushSender sender) {
            this.sender = sender;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public LocalPushConfig build() {
            // The default is stored back in the builder, so a second build shares the same sender.
            if (sender == null) {
                sender = new LocalPushSender(application);
            }
            return new LocalPushConfig(this);
        }
    }
}
