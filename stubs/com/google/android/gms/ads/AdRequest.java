// Stand-in for the ad SDK's ad request (no registry here serves it): an empty request that the
// AdView stand-in accepts and ignores.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * The real Builder also offers setters, such as addKeyword, that this stub lacks.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
