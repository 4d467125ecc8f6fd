// Stand-in for AndEngine (GLES1): the size of an image placed on an atlas.
package org.anddev.andengine.opengl.texture.region;

/**
 * Unlike AndEngine, this holds no texture or atlas position.
 */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
