/*
 * Exit image of the exit dialog: dismisses the dialog first, so its window is gone before the
 * activity finishes.
 */
package com.daltevo.animalssounds;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final AnimalsSoundsActivity activity;

	ExitClickListener(AnimalsSoundsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.exitDialog.dismiss();
		this.activity.finish();
	}
}
