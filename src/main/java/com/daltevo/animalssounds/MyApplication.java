/*
 * Application subclass that Android creates once per process before any activity, so the SDK setup
 * in its onCreate happens before banners are requested.
 */
package com.daltevo.animalssounds;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    /*Initialize crash reporting and the Mobile Ads SDK*/
    @Override
    public void onCreate() {

        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The ads SDK receives the application context and the App_id string resource.
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.App_id) );

    }

}
