package com.syvatro.photocreator.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.syvatro.photocreator.AdsConfig.AdsData;
import com.syvatro.photocreator.AdsConfig.GetAdsConfig;

/**
 * Loads the ads config, and shows an app-open ad over the activity in front each time the app
 * comes to the front, unless the user is premium. App_LifecycleAdapter calls onStart.
 */
public class App extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        GetAdsConfig.getInstance().getOfflineConfig();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        AdsData adsData = GetAdsConfig.getInstance().adsData;
        final Activity activity = currentActivity;
        if (activity == null || adsData == null || !adsData.isAppOpenAdmob
                || GetAdsConfig.getInstance().isPremium(this)) {
            return;
        }
        AppOpenAd.load(this, adsData.admobAppOpen, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        appOpenAd.show(activity);
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
