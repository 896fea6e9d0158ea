/*
 * Declares an empty class with no fields or methods, so it carries nothing but its type.
 */
package com.minovex.learn.to.draw.bean;

public class ThumbnailItem {
}
