/*
 * Set-as button action: asks for confirmation in an AlertDialog. OK installs the current picture
 * through ConfirmWallpaperListener, and Cancel does nothing through CancelDialogListener.
 */
package com.daltevo.animalssounds;

import android.app.AlertDialog;
import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {
  final AnimalsSoundsActivity activity;

  SetWallpaperClickListener(AnimalsSoundsActivity activity) {
      this.activity = activity;
  }

  public final void onClick(View view) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Do you want to set as wallpaper?");
      builder.setPositiveButton("OK", new ConfirmWallpaperListener(this));
      builder.setNegativeButton("Cancel", new CancelDialogListener(this));
      builder.create();
      builder.show();
  }
}
