/*
 * Sound button action: shows the mute button, clears soundEnabled and reloads the current sound in
 * a stopped state, so playback halts and later pictures stay silent.
 */
package com.daltevo.animalssounds;

import android.view.View;

final class MuteClickListener implements View.OnClickListener {
	final AnimalsSoundsActivity activity;

	MuteClickListener(AnimalsSoundsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		

		activity.muteButton.setVisibility(View.VISIBLE);

		activity.soundEnabled = false;
		activity.playSoundOnSpell(activity.soundEnabled);
		
	   
		
	}
}
