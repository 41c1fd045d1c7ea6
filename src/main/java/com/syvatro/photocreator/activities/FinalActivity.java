/*
 * Shows a finished image and lets the user share it. onCreate reads a file path from the data
 * extra, draws it with Glide and loads a banner ad. OnButtonclick_share maps each button id to a
 * target app package, and Shareimage builds an ACTION_SEND intent for that file. Sharing relies on
 * the path that onCreate stored in data.
 */
package com.syvatro.photocreator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.syvatro.photocreator.R;
import com.syvatro.photocreator.other.Ads;

import java.io.File;

public class FinalActivity extends AppCompatActivity {
    Handler handler;
    Runnable runnable;
    String data;
    private UnifiedNativeAd nativeAd, nativeAdG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resault);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Share Your Love");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        data = getIntent().getStringExtra("data");
        Log.i("data",""+data);
        try {
            // The catch covers only errors thrown while starting the load; failures during the
            // asynchronous load do not reach it.
            Glide.with(getApplicationContext()).load(data).into((ImageView) findViewById(R.id.img_rslt));
        } catch (Exception e) {
            Toast.makeText(this, "Image not found try again later", Toast.LENGTH_SHORT).show();
        }

        Ads.loadBanner(this, findViewById(R.id.banner_container));
    }

    public void OnButtonclick_share(View vi) {
        switch (vi.getId()) {
            case R.id.icTwitter:
                Shareimage("com.twitter.android");
                break;
            case R.id.ic_facebook:
                Shareimage("com.facebook.orca");
                break;
            case R.id.ic_insta:
                Shareimage("com.instagram.android");
                break;
            case R.id.ic_more:
                // An empty package name means no target app is set, so the chooser offers every
                // app that accepts the share.
                Shareimage("");
                break;
            case R.id.ic_wapp:
                Shareimage("com.whatsapp");
                break;
        }
    }
    private void Shareimage(String packagename) {
        File file = new File(data);
        // The result is only logged; sharing goes ahead whether or not the file exists.
        if (file.exists()) {
            Log.e("file-->>", "is exist");
        } else {
            Log.e("file-->>", "no file");
        }
        try {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            if (!packagename.equalsIgnoreCase("")) {
                sharingIntent.setPackage(packagename);
            }
            // Adds a text line with the app name and a store link built from this package's name,
            // alongside the image.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "via:-#" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            // Before Android N a plain file URI is attached; from N on, FileProvider gives a
            // content URI under the authority package name plus .provider, which must match a
            // declared provider or getUriForFile throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)); // convert file into uri
            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,getPackageName()+".provider",file));
            }
            sharingIntent.setType("image/*");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Any exception, such as a path outside the provider's configured roots, is told to
            // the user.
            startActivity(Intent.createChooser(sharingIntent, "Share Wishes..."));
        } catch (Exception e) {
            Toast.makeText(this, "Image not shared try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow acts like the back key; the event is still passed to the superclass
        // afterwards.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Any exception from clearing callbacks is ignored so that super.onDestroy always runs.
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
