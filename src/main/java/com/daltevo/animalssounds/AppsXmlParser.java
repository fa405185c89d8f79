/*
 * Downloads an XML app feed and turns each app element into an AppInfo in
 * AnimalsSoundsActivity.apps, using a pull parser over a URL connection. Tag names are matched
 * case-insensitively. A start tag named apps begins a new list, app begins a new AppInfo, and
 * image, name and url fill that entry; the image text is downloaded at once as a bitmap. The
 * closing app tag appends the entry, and the closing apps tag stops the loop. The finished flag is
 * never reset, so each parse needs a new instance.
 */
package com.daltevo.animalssounds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppsXmlParser {

	private AppInfo currentApp;

	private XmlPullParserFactory factory;
	private XmlPullParser parser;
	private String currentTag;
	private int eventType;
	private URL url;
	private URLConnection conn;
	private InputStreamReader reader;
	private boolean finished = false;
	private String appTag, appsTag, imageTag, nameTag, urlTag;

	/**
	 * Fetches a URL over HTTP and decodes the body as an image. Returns null when the request
	 * fails or the body does not decode, and disconnects in every case.
	 */
	private static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();

			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return bitmap;
	}

	/**
	 * Runs on the calling thread and blocks on network I/O for the feed and for every icon, so
	 * callers must run it off the UI thread. Errors end parsing and are logged, and entries
	 * already added stay in the list.
	 */
	public final void parseXmlData(String xmlUrl) {
		try {
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";

			Log.i("Parsing:", "Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			url =   new URL(xmlUrl);
			conn = url.openConnection();
			// Caching is turned off so that a fresh feed is read; the connect wait is 30000 ms, or
			// 30 seconds.
			conn.setUseCaches(false);
			conn.setConnectTimeout(30000);
			reader = new InputStreamReader(conn.getInputStream());
			parser.setInput(reader);
			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT && !finished) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					try {
						// nextText reads a leaf element's text and leaves the parser on that
						// element's end tag, which the following next() steps past. As a result,
						// the END_TAG case sees only container tags.
						currentTag = parser.getName();

						if (currentTag.equalsIgnoreCase(appsTag)) {
							AnimalsSoundsActivity.apps = new ArrayList();

						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(downloadBitmap(parser
									.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}

					} catch (Exception e) {

						// On failure the same tag is handled again: a failed icon download leaves
						// the image null, while name and url are read a second time.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							AnimalsSoundsActivity.apps = new ArrayList();
							break;

						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}

						Log.e("Exception in parsing data", e.getMessage());
					}

					break;

				case XmlPullParser.END_TAG:
					// A closing tag with no name keeps the previous currentTag.
					if (parser.getName() != null) {
						currentTag = parser.getName();
					}
					// Entries join the list only at the closing app tag, so a half-read app is
					// never added.
					if (currentTag.equalsIgnoreCase(appTag)) {
						AnimalsSoundsActivity.apps.add(currentApp);
						currentApp = null;
						Log.i("Parsing:",
								AnimalsSoundsActivity.apps.size() + "");
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						finished = true;
					}
					break;

				}

				eventType = parser.next();
			}
			Log.i("Parsing:", "end parsing");

			Log.i("List size:", AnimalsSoundsActivity.apps.size() + "");
		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			// The reader is closed even after an error.
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}

	}

}
