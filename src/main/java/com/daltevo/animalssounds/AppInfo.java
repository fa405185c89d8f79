/*
 * Holds one promoted app read from the feed: display name, the link opened on tap, the downloaded
 * icon bitmap and an image URL. AppsXmlParser fills it, and the exit dialog reads it.
 */
package com.daltevo.animalssounds;

import android.graphics.Bitmap;

public final class AppInfo {

	private String appName;
	private String appUrl;
	private Bitmap image;
	private String imgUrl;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;

	}

	public final void setImage(Bitmap image) {
		this.image = image;

	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;

	}

}
