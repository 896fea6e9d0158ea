/*
 * Empty listener type; setColorByNumListener accepts one and ignores it.
 */
package com.minovex.color.fill;

public interface ColorByNumListener {
}
