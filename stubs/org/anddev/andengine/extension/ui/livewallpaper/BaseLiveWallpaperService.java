// Stand-in for AndEngine (GLES1)'s live-wallpaper extension: a WallpaperService that loads the engine, resources and scene
// on create, unloads the resources on destroy, and hands the host's visibility changes and touches on to the wallpaper.
// It renders nothing.
package org.anddev.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.quavinia.TOKITAMAsummer.IOnTouchListener;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IOnTouchListener {
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	public abstract void onUnloadResources();

	public abstract boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onTap(int pX, int pY);

	public void onResume() {
	}

	public void onPause() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.onUnloadResources();
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				// Visibility only starts and stops the update loop here. AndEngine's wallpaper
				// engine also pauses and resumes the GL surface it draws on.
				if (pVisible) {
					mEngine.start();
					onResume();
				} else {
					mEngine.stop();
					onPause();
				}
			}

			@Override
			public void onTouchEvent(final MotionEvent pMotionEvent) {
				BaseLiveWallpaperService.this.onTouchEvent(pMotionEvent);
			}
		};
	}

	/** Readings reach the listener in screen axes: x right, y down (a device held upright gives y = +9.8). */
	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			return false;
		}
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(-pEvent.values[0], pEvent.values[1]));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
