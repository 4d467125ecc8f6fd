// Stand-in for AndEngine (GLES1): what the engine's update loop runs each frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * This stub lacks AndEngine's reset() method.
	 */
	void onUpdate(float pSecondsElapsed);
}
