/*
 * Draws an SVG compass image rotated toward a target heading, easing there over successive frames.
 * setRotation sets the target, and onDraw moves currentRotation part of the way on each frame,
 * scaled by the time since the previous frame. A Handler redraw loop, started in init and
 * restarted on attach, keeps frames coming, and detaching cancels it.
 */
package com.tallalio.tools.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import com.calvizo.view.SVGImageView;

public class CompassView extends SVGImageView {
	private long lastFrameTime;
	private float currentRotation = 0.0f;
	private float targetRotation = 0.0f;

	private int rotationSpeed;

	Handler handler;

	public CompassView(Context context) {
		super(context);
		init();
	}


	private void init() {
		lastFrameTime = System.nanoTime();
		rotationSpeed = 2;

		setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));

		handler = new Handler();
		handler.post(new CompassRedrawTask(this));
	}

	public void reset() {
		targetRotation = 0.0f;
		currentRotation = 0.0f;
		lastFrameTime = System.nanoTime();
	}

	public void setRotation(float degrees, boolean animate) {
		targetRotation = degrees;

		if (!animate)
			currentRotation = degrees;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		long now = System.nanoTime();
		// Converts elapsed nanoseconds to seconds.
		float timeSinceFrame = (now - lastFrameTime) * 0.000000001f;
		lastFrameTime = now;

		// Java's % keeps the sign of the dividend, so the difference lies in (-360, 360) before
		// being shortened below; for example, target 350 and current 10 give 340, which becomes
		// -20.
		float degreeDiff = (targetRotation - currentRotation) % 360;

		// Take the shorter way around the circle
		if (degreeDiff > 180.0f) {
			degreeDiff -= 360;
		} else if (degreeDiff < -180.0f) {
			degreeDiff += 360;
		}

		// Ease towards the target, scaled by elapsed seconds and speed
		currentRotation += degreeDiff * timeSinceFrame * rotationSpeed;
		// With 0.01 s elapsed and speed 2, that -20 step moves 10 to 9.6; the wrap keeps the angle
		// within (-360, 360).
		currentRotation %= 360;

		// Rotates the canvas about the view's centre before the image is drawn, so the whole
		// compass turns in place.
		canvas.rotate(currentRotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// One redraw loop runs while the view is in a window.
		handler.removeCallbacksAndMessages(null);
		handler.post(new CompassRedrawTask(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	public void setRotate(float degrees) {
		setRotation(degrees, true);
	}
	
	public void setRotationSpeed(int rotationSpeed){
		this.rotationSpeed = rotationSpeed;
	}
}
