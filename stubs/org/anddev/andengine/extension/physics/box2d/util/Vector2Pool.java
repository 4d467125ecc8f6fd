// Stand-in for AndEngine (GLES1)'s Box2D extension: a pool of Vector2s, handed on to libGDX's Pools.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

public class Vector2Pool {
	public static Vector2 obtain(final float pX, final float pY) {
		return Pools.obtain(Vector2.class).set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		Pools.free(pVector2);
	}
}
