/*
 * Records an analytics event through the fragment's tracker when the user picks a share target,
 * then returns false and leaves the intent unchanged.
 */
package com.tallalio.tools.compass;

import android.content.Intent;
import android.widget.ShareActionProvider;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
	final CompassFragment fragment;
	ShareTargetListener(CompassFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onShareTargetSelected(ShareActionProvider provider,Intent intent) {
		fragment.tracker.trackEvent("Share", "Share App", "ActionBar", 0);
		return false;
	}

}
