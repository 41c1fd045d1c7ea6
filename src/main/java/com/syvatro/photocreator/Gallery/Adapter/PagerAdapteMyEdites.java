/*
 * Pages through saved images in a ViewPager, where a null entry in the path list stands for a
 * native ad page instead of a picture. instantiateItem picks one of two layouts by that check,
 * adds it to the container and returns the view itself as the page key. isViewFromObject compares
 * that key by identity and destroyItem removes it. Both layouts therefore need a RelativeLayout
 * root, or the casts in those two methods fail.
 */
package com.syvatro.photocreator.Gallery.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvatro.photocreator.R;
import com.syvatro.photocreator.other.Ads;

import java.util.ArrayList;

public class PagerAdapteMyEdites extends PagerAdapter{
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> filepath;

    public PagerAdapteMyEdites(Context context, ArrayList<String> filePathStrings){
        mContext=context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filepath = filePathStrings;

    }

    @Override
    public int getCount() {
        // Logs the size on each call; the count is the length of the list, ad slots included.
        Log.i("",""+filepath.size());
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView;
        if (filepath.get(position) == null) {
            itemView = mLayoutInflater.inflate(R.layout.admob_native_ad_item_pager, container, false);
            final RelativeLayout native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            // Any exception while building or starting the request is swallowed, leaving the
            // inflated ad layout as the page.
            try {
                // The ad arrives asynchronously: only when loading succeeds does the listener
                // inflate the ad view and swap it into the container captured here, clearing
                // whatever that container held.
                AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getString(R.string.admobNative))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                NativeAdView nativeAdView = (NativeAdView) mLayoutInflater.inflate(R.layout.ad_unified_pager, null);
                                Ads.populateUnifiedNativeAdView(nativeAd, nativeAdView);
                                native_ad_container_google.removeAllViews();
                                native_ad_container_google.addView(nativeAdView);
                            }
                        })
                        .withAdListener(new AdListener() {
                            // Does nothing, so on failure the page keeps the content of the
                            // inflated ad layout.
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
            }
        } else {
            itemView = mLayoutInflater.inflate(R.layout.my_edites_preview, container, false);
            ImageView imgView = itemView.findViewById(R.id.img_view);
            // Decodes the full file each time the page is created; if the file is missing or not
            // an image, decodeFile returns null and the view shows nothing.
            Bitmap myBitmap = BitmapFactory.decodeFile(filepath.get(position));
            imgView.setImageBitmap(myBitmap);
        }
        // The pager expects the page to be attached to the container here, before it is returned.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base implementation reports every page as unchanged, so notifyDataSetChanged does
        // not rebuild pages already created.
        return super.getItemPosition(object);
    }
}
