// Stand-in for AndEngine (GLES1): a plain stand-in that renders nothing, so the policy only takes its ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratio is ignored here; AndEngine's policy keeps it.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
