/*
 * Cancel image of the exit dialog: closes the dialog and leaves the activity running.
 */
package com.daltevo.animalssounds;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final AnimalsSoundsActivity activity;

	DismissDialogListener(AnimalsSoundsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.exitDialog.dismiss();

	}
}
