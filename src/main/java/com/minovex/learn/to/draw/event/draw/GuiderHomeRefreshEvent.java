/*
 * Empty event; only its class carries meaning to subscribers.
 */
package com.minovex.learn.to.draw.event.draw;

public class GuiderHomeRefreshEvent {
}
