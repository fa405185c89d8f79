/*
 * Negative button of the wallpaper confirmation; it does nothing itself, because the dialog closes
 * on any button press.
 */
package com.daltevo.animalssounds;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final SetWallpaperClickListener owner;

	CancelDialogListener(
			SetWallpaperClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog,
			int which) {

	}
}
