/*
 * Carries no data; subscribers react to its type alone.
 */
package com.minovex.learn.to.draw.event.draw;

public class ClearDrawViewEvent {
}
