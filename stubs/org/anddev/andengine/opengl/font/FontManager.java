// Stand-in for AndEngine (GLES1): nothing is sent to a GPU; the manager keeps the fonts it was asked to load.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mFontsLoaded = new HashSet<Font>();

	public boolean loadFont(final Font pFont) {
		return this.mFontsLoaded.add(pFont);
	}
}
