package com.tallalio.tools.compass;

import android.content.Intent;
import android.widget.ShareActionProvider;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
	final CompassFragment activity;
	ShareTargetListener(CompassFragment activity){
		this.activity = activity;
	}
	@Override
	public boolean onShareTargetSelected(ShareActionProvider provider,Intent intent) {
		activity.tracker.trackEvent("Share", "Share App", "ActionBar", 0);
		// Returns false so the selection is not reported as handled by this listener.
		return false;
	}

}
