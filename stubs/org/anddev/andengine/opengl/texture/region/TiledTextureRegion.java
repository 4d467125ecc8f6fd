// Stand-in for AndEngine (GLES1): a region split into columns x rows of equal tiles.
package org.anddev.andengine.opengl.texture.region;

/**
 * Unlike AndEngine, this offers no tile size or current tile index.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}
}
