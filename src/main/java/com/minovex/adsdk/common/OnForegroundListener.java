/*
 * Callback interface with one method, onRevertToForeground.
 */
package com.minovex.adsdk.common;

public interface OnForegroundListener {
    void onRevertToForeground();
}
