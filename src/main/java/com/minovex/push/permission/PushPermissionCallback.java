/*
 * Receives the permission flow's result type, a completion notice and any error.
 */
package com.minovex.push.permission;

public interface PushPermissionCallback {

    void onResult(int type);

    void onFinished();

    void onError(Throwable t);
}
