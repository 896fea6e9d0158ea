/*
 * An empty event class: the type alone is the whole message.
 */
package com.minovex.learn.to.draw.event.draw;

public class GalleryShareEvent {
}
