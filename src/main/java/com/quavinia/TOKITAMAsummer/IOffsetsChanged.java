/*
 * Callback contract whose implementers receive two float coordinate pairs plus a new integer width
 * and height.
 */
package com.quavinia.TOKITAMAsummer;

public interface IOffsetsChanged {
    void offsetsChanged(float x1, float y1, float x2, float y2,int newWidth,int newHeight);
}
