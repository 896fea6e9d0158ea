/*
 * Decides whether a local push is intercepted, and shows it, returning success.
 */
package app.push;

import app.pushdata.LocalPushData;

public interface LocalPushHandler {

    boolean shouldIntercept(LocalPushData pushData);

    boolean show(LocalPushData pushData);
}
