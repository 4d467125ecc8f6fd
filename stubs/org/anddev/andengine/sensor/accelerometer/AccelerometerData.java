// Stand-in for AndEngine (GLES1): one accelerometer reading in screen axes (x right, y down).
package org.anddev.andengine.sensor.accelerometer;

/**
 * Unlike AndEngine, this holds no z value.
 */
public class AccelerometerData {
	private final float mX;
	private final float mY;

	public AccelerometerData(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
