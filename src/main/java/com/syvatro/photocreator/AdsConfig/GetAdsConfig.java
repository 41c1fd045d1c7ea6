/*
 * Keeps one shared instance that holds the parsed ad settings, plus helpers around them.
 * getOfflineConfig fills adsData by parsing the bundled JSON string with Gson. The ordered
 * provider lists in that data are walked with getNextAdsType, which takes a provider key like the
 * KEY_ constants and returns the one after it. Premium state and other strings live in the private
 * SharedPreferences file named by MY_PREFS_NAME, and each getter or setter reassigns mPreference.
 * The connectivity helpers decide whether to open InternetOnOffActivity.
 */
package com.syvatro.photocreator.AdsConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syvatro.photocreator.activities.InternetOnOffActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class GetAdsConfig {
    //--------------setPref/getPref parameters------------------------
    public String MY_PREFS_NAME = "keyPro";
    public String KEY_PREMIUM = "premium";

    /**
     * Created by getInstance on its first call and reused afterwards, so adsData, counter and
     * nextAdsTime are shared by every caller that goes through getInstance.
     */
    private static GetAdsConfig instance = null;
    public AdsData adsData;

    public SharedPreferences mPreference;

    public int counter = 0;
    public long nextAdsTime = 0;

    /**
     * These values are the same strings used inside bannerAdsOrder, nativeAdsOrder and
     * fullScreenAdsOrder, so they can be compared directly with what getNextAdsType returns.
     */
    public final String KEY_NETLINK = "netlink";
    public final String KEY_ADMOB = "admob";
    public final String KEY_APPLOVIN = "applovin";
    public final String KEY_FB = "fb";
    public final String KEY_IS = "is";

    public static GetAdsConfig getInstance() {
        if (instance == null) {
            instance = new GetAdsConfig();
        }
        return instance;
    }

    /**
     * Returns the boolean stored under "isPremium" in the MY_PREFS_NAME file, or false when it was
     * never written.
     */
    public boolean isPremium(Context context) {
        mPreference = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return mPreference.getBoolean("isPremium", false);
    }

    public void setPremium(Context context, boolean isPremium) {
        mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // The write goes to the MY_PREFS_NAME file, the same one isPremium reads; apply updates
        // the in-memory value at once and saves to disk asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isPremium", isPremium);
        editor.apply();
    }

    public String getExpireTime(long expireAt) {
        // Both checks measure the gap from now, not calendar days, and need expireAt > 0, so a
        // time already past also gives "Today". Example: expireAt 30 hours ahead is over 24 hours
        // but within 48, so the result is "Tomorrow".
        if (expireAt > 0 && expireAt - System.currentTimeMillis() <= (1000L * 60 * 60 * 24))
            return "Today";
        else if (expireAt > 0 && expireAt - System.currentTimeMillis() <= (1000L * 60 * 60 * 24 * 2))
            return "Tomorrow";
        else {
            // Zero, negative, or more than two days ahead all fall through to a date with day,
            // short month name and four-digit year, in the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(expireAt);
            return simpleDateFormat.format(c.getTime());
        }
    }


    /**
     * Reads a string from the MY_PREFS_NAME file, returning defValue when KEY has never been set.
     */
    public String getPref(Context context, String KEY, String defValue) {

        mPreference = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        return mPreference.getString(KEY, defValue);
    }

    public void setPref(Context context, String KEY, String value) {
        mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Writes to the same file getPref reads, with apply saving asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, value);
        editor.apply();
    }

    /**
     * Example with ["admob","netlink","applovin","fb","is"]: "netlink" is at index 1, so
     * "applovin" is returned; "is" is at index 4, which is not below size-1 = 4, so "" is
     * returned. An empty list gives a bound of -1 that index -1 does not pass, so "" again; a null
     * list throws and is caught.
     */
    public String getNextAdsType(List<String> adsType, String ads) {
        try {
            int index = adsType.indexOf(ads); // Get the index of ads in the list
            if (index < adsType.size() - 1) { // Check if it's not the last element
                return adsType.get(index + 1); // Next element, or the first one if ads is not in the list
            }
            return ""; // Return empty if ads is the last element
        } catch (Exception e) {
            return ""; // Return empty if the lookup fails
        }
    }



    /**
     * Stores the result in the instance from getInstance, not necessarily this one. On a parse
     * error it only logs, so adsData keeps its earlier value, which is null if it was never set.
     */
    public void getOfflineConfig() {
        Gson gson = new GsonBuilder().create();
        try {
            getInstance().adsData = gson.fromJson(KEY_OFFLINE_JSON_RELEASE, new TypeToken<AdsData>() {
            }.getType());
        } catch (Exception e) {
            Log.e("error-->>", e.toString());
        }
    }

    public boolean isDeviceOnline(Context context) {
        try {
            // The lookup goes through the application context. The device counts as online only
            // when an active network exists and is both available and connected.
            ConnectivityManager conMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Treat the device as online when the check itself fails
            return true;
        }
    }

    /**
     * Opens InternetOnOffActivity only when isDeviceOnline reports offline; the calling activity
     * is not finished, and a failure to start is logged rather than thrown.
     */
    public void gotoInternetActivity(Activity activity) {
        try {
            if (!isDeviceOnline(activity)) {
                Intent i = new Intent(activity, InternetOnOffActivity.class);
                activity.startActivity(i);
            }
        } catch (Exception e) {
            Log.e("error-->>", e.toString());
        }
    }

    public final String KEY_OFFLINE_JSON_DEBUG = "{\n" +
            "  \"adsTime\": 31000, \n" +
            "           \"adsPerClick\": 3,\n" +
            "           \"isOnTimer\": true,\n" +
            "           \"isAppOpenAdmob\": true,\n" +
            "           \"bannerAdsOrder\": [\"admob\" ,\"netlink\", \"applovin\" , \"fb\" , \"is\"],\n" +
            "           \"nativeAdsOrder\": [\"admob\" , \"netlink\",\"applovin\" , \"fb\"],\n" +
            "           \"fullScreenAdsOrder\": [\"netlink\" ,\"netlink\", \"applovin\" , \"fb\" , \"is\"],\n" +
            "  \n" +
            "           \"netLinkBanner\" : \"YOUR_NETLINK_BANNER_ID\",\n" +
            "           \"netLinkAppOpen\" : \"YOUR_NETLINK_APP_OPEN_ID\",\n" +
            "           \"netLinkInit\" : \"YOUR_NETLINK_INTERSTITIAL_ID\",\n" +
            "           \"netLinkNative\" : \"YOUR_NETLINK_NATIVE_ID\",\n" +
            "  \n" +
            "           \"admobBanner\" : \"ca-app-pub-3940256099942544/6300978111\",\n" +
            "           \"admobAppOpen\" : \"ca-app-pub-3940256099942544/3419835294\",\n" +
            "           \"admobInit\" : \"ca-app-pub-3940256099942544/1033173712\",\n" +
            "           \"admobNative\" : \"ca-app-pub-3940256099942544/2247696110\",\n" +
            "          \n" +
            "           \"applovinBanner\" : \"YOUR_APPLOVIN_BANNER_ID\",\n" +
            "           \"applovinNative\" : \"YOUR_APPLOVIN_NATIVE_ID\",\n" +
            "           \"applovinInit\" : \"YOUR_APPLOVIN_INTERSTITIAL_ID\",\n" +
            "          \n" +
            "           \"fbBanner\" : \"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID\",\n" +
            "           \"fbNative\" : \"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID\",\n" +
            "           \"fbInit\" : \"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID\",\n" +
            "          \n" +
            "           \"isAppKey\" : \"YOUR_IRONSOURCE_APP_KEY\",\n" +
            "           \"isBanner\" : \"YOUR_IRONSOURCE_BANNER_ID\",\n" +
            "           \"isInit\" : \"YOUR_IRONSOURCE_INTERSTITIAL_ID\",\n" +
            "          \n" +
            "           \"inApp1Month\" : \"0.99$\",\n" +
            "           \"inApp3Month\" : \"7.99$\",\n" +
            "           \"inApp12Month\" : \"3.99$\"\n" +
            "            }";

    /**
     * Parsed by getOfflineConfig. Each key maps by name onto an AdsData field, and the three
     * arrays list provider keys in the order getNextAdsType steps through them.
     */
    public final String KEY_OFFLINE_JSON_RELEASE = "{\n" +
            "  \"adsTime\": 31000, \n" +
            "           \"adsPerClick\": 3,\n" +
            "           \"isOnTimer\": true,\n" +
            "           \"isAppOpenAdmob\": true,\n" +
            "           \"bannerAdsOrder\": [\"admob\" ,\"netlink\", \"applovin\" , \"fb\" , \"is\"],\n" +
            "           \"nativeAdsOrder\": [\"admob\" , \"netlink\",\"applovin\" , \"fb\"],\n" +
            "           \"fullScreenAdsOrder\": [\"admob\" ,\"netlink\", \"applovin\" , \"fb\" , \"is\"],\n" +
            "  \n" +
            "           \"netLinkBanner\" : \"YOUR_NETLINK_BANNER_ID\",\n" +
            "           \"netLinkAppOpen\" : \"YOUR_NETLINK_APP_OPEN_ID\",\n" +
            "           \"netLinkInit\" : \"YOUR_NETLINK_INTERSTITIAL_ID\",\n" +
            "           \"netLinkNative\" : \"YOUR_NETLINK_NATIVE_ID\",\n" +
            "  \n" +
            "           \"admobBanner\" : \"YOUR_ADMOB_BANNER_ID\",\n" +
            "           \"admobAppOpen\" : \"YOUR_ADMOB_APP_OPEN_ID\",\n" +
            "           \"admobInit\" : \"YOUR_ADMOB_INTERSTITIAL_ID\",\n" +
            "           \"admobNative\" : \"YOUR_ADMOB_NATIVE_ID\",\n" +
            "          \n" +
            "           \"applovinBanner\" : \"YOUR_APPLOVIN_BANNER_ID\",\n" +
            "           \"applovinNative\" : \"YOUR_APPLOVIN_NATIVE_ID\",\n" +
            "           \"applovinInit\" : \"YOUR_APPLOVIN_INTERSTITIAL_ID\",\n" +
            "          \n" +
            "           \"fbBanner\" : \"YOUR_FB_BANNER_ID\",\n" +
            "           \"fbNative\" : \"YOUR_FB_NATIVE_ID\",\n" +
            "           \"fbInit\" : \"YOUR_FB_INTERSTITIAL_ID\",\n" +
            "          \n" +
            "           \"isAppKey\" : \"YOUR_IRONSOURCE_APP_KEY\",\n" +
            "           \"isBanner\" : \"YOUR_IRONSOURCE_BANNER_ID\",\n" +
            "           \"isInit\" : \"YOUR_IRONSOURCE_INTERSTITIAL_ID\",\n" +
            "          \n" +
            "           \"inApp1Month\" : \"0.99$\",\n" +
            "           \"inApp3Month\" : \"7.99$\",\n" +
            "           \"inApp12Month\" : \"3.99$\"\n" +
            "            }";
}
