/*
 * Declares no fields or methods, so only its type distinguishes an instance.
 */
package com.minovex.learn.to.draw.bean;

public class ClickBannerEvent {
}
