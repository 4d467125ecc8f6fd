// Stand-in for AndEngine (GLES1): nothing is filtered on a GPU, so an option is only a name.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
