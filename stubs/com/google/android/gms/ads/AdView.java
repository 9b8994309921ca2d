// Stand-in for the ad SDK's banner view (no registry here serves it): a plain grey box that loads
// no ad. It holds only the members that GameActivity and its layout use.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View, while the real AdView is a ViewGroup that hosts the ad's child views.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty, so no AdListener callbacks ever fire.
	 */
	public void loadAd(AdRequest request) {
	}
}
