/*
 * Contract for drawing an ad into a spec's root view and reporting to a listener.
 */
package com.minovex.learnings.core.render;

import com.minovex.learnings.core.ViewControllerListener;

public interface BaseRenderFactory {
    void renderView(RenderSpec spec
            ,ViewControllerListener listener);
}
