/*
 * Background task that runs AppsXmlParser against the app feed. Results reach the activity only
 * through the static apps list, and the Boolean is false only when an exception escapes the
 * parser.
 */
package com.daltevo.animalssounds;

import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean> {

	LoadAppsTask(AnimalsSoundsActivity activity) {
		this.activity=activity;
	}

	final AnimalsSoundsActivity activity;

	protected final Boolean doInBackground(String... params) {
		try {
			AppsXmlParser parser = new AppsXmlParser();

			parser.parseXmlData("http://catalog.example/apps.xml");

		} catch (Exception ex) {
			return false;
		}
		return true;

	}

}
