// Stand-in for AndEngine (GLES1): a shape holds its place, size, scale, rotation and colour; nothing draws it.
package org.anddev.andengine.entity.shape;

public abstract class Shape {
	private float mX;
	private float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Scaling is about the centre, so the scaled size does not move the centre. */
	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScale;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}
}
