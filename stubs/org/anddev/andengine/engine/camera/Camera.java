// Stand-in for AndEngine (GLES1): a plain stand-in that renders nothing, so the camera only takes its bounds.
package org.anddev.andengine.engine.camera;

public class Camera {
	/**
	 * The bounds are ignored here; AndEngine's Camera keeps them.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
