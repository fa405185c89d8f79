/*
 * Handles presses on the next button: each ACTION_DOWN while touchEnabled moves index forward,
 * shows the new picture, updates wallpaperResId and plays its sound. Other actions are consumed
 * without effect.
 */
package com.daltevo.animalssounds;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

final class NextTouchListener implements View.OnTouchListener {
	final AnimalsSoundsActivity activity;

	NextTouchListener(AnimalsSoundsActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			return true;
		case MotionEvent.ACTION_DOWN:
			if ((this.activity.touchEnabled)) {
				this.activity.prevButton
						.setVisibility(View.VISIBLE);
				// Index is held within 0..38, and reaching 38 hides the next button. Any step to
				// 39 is pulled back to 38 without reloading. For example, from 37 a press lands on
				// 38, shows the last picture and hides next.
				this.activity.index += 1;
				if (this.activity.index > 39) {
					Log.i("hello > 10", "index:" + this.activity.index);
					this.activity.nextButton
							.setVisibility(View.INVISIBLE);
				} else if (this.activity.index == 39) {
					this.activity.index = 38;
					Log.i("hello = 10", "index:" + this.activity.index);
					this.activity.prevButton
							.setVisibility(View.VISIBLE);
					this.activity.nextButton
							.setVisibility(View.INVISIBLE);
				} else {
					Log.i("hello < 10", "index:" + this.activity.index);
					// The button animation plays only when a new picture is actually shown.
					this.activity.nextButton
							.startAnimation(AnimationUtils.loadAnimation(
									this.activity.getApplicationContext(),
									R.anim.butonanim));
					this.activity.nextButton
							.setVisibility(View.VISIBLE);
					this.activity.wallpaperResId = 
							this.activity.imageIds[this.activity.index];
					this.activity.animalImageView
							.setImageResource(this.activity.imageIds[this.activity.index]);
					this.activity
							.playSoundOnSpell(this.activity.soundEnabled);
					if (this.activity.index == 38) {
						this.activity.nextButton
								.setVisibility(View.INVISIBLE);
						this.activity.prevButton
								.setVisibility(View.VISIBLE);
					}
				}

			}

			break;

		}

		return true;
	}
}
