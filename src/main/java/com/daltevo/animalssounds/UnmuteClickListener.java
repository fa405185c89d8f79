/*
 * Mute button action: hides itself, sets soundEnabled and replays the current picture's sound at
 * once, undoing MuteClickListener.
 */
package com.daltevo.animalssounds;

import android.view.View;

final class UnmuteClickListener implements View.OnClickListener {
	final AnimalsSoundsActivity activity;

	UnmuteClickListener(AnimalsSoundsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.muteButton.setVisibility(View.GONE);
		activity.soundEnabled = true;
		activity.playSoundOnSpell(activity.soundEnabled);
		

	}
}
