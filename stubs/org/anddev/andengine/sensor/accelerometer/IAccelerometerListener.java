// Stand-in for AndEngine (GLES1): receives each accelerometer reading.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
