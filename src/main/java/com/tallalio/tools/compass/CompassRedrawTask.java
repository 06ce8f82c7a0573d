package com.tallalio.tools.compass;

// Redraws the compass view every 10 ms
class CompassRedrawTask implements Runnable {
	final CompassView compassView;
	CompassRedrawTask(CompassView compassView){
		this.compassView = compassView;
	}
	@Override
	public void run() {
		compassView.invalidate();
		// Reposting keeps the loop running until the view leaves its window.
		compassView.handler.postDelayed(this, 10);
	}
}
