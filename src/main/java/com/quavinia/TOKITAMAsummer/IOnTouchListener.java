/*
 * Callback contract whose implementers receive Android touch input as MotionEvent objects.
 */
package com.quavinia.TOKITAMAsummer;

import android.view.MotionEvent;

public interface IOnTouchListener {
    void onTouchEvent(MotionEvent e);
}
