/*
 * Positive button of the confirmation from SetWallpaperClickListener. It decodes the drawable in
 * wallpaperResId, scales it to the activity's screen size and installs it as the system wallpaper,
 * then reports success or failure in a toast. This repeats the context-menu path in
 * AnimalsSoundsActivity, and with wallpaperResId 0 nothing happens.
 */
package com.daltevo.animalssounds;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

final class ConfirmWallpaperListener implements DialogInterface.OnClickListener {
	final SetWallpaperClickListener owner;

	ConfirmWallpaperListener(
			SetWallpaperClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		WallpaperManager wm;
		Bitmap bm;
		wm = WallpaperManager.getInstance(this.owner.activity
				.getApplicationContext());

		if (owner.activity.wallpaperResId != 0) {
			try {
				bm = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(
								owner.activity.getResources(),
								owner.activity.wallpaperResId),
						owner.activity.screenWidth, owner.activity.screenHeight,
						true);
				wm.setBitmap(bm);
				Toast.makeText(owner.activity.getApplicationContext(),
						"Successfully set the Wallpaper", Toast.LENGTH_SHORT)
						.show();
			} catch (IOException e) {
				Toast.makeText(this.owner.activity.getApplicationContext(),
						"Error set as wallpaper", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
