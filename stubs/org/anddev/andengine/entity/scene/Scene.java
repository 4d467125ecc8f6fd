// Stand-in for AndEngine (GLES1): a scene holds its background, its shapes and the update handlers that it runs each frame.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

public class Scene {
	private final List<Shape> mChildren = new ArrayList<Shape>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private ColorBackground mBackground;

	/**
	 * The layer count is ignored, while AndEngine's Scene creates that many layers to hold its
	 * children.
	 */
	public Scene(final int pLayerCount) {
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void attachChild(final Shape pShape) {
		this.mChildren.add(pShape);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	public interface ITouchArea {
	}
}
