package com.syvatro.photocreator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatro.photocreator.AdsConfig.GetAdsConfig;
import com.syvatro.photocreator.R;

/**
 * Shown by GetAdsConfig.gotoInternetActivity while the device is offline. Retry closes it once the
 * device is back online.
 */
public class InternetOnOffActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_on_off);

        findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GetAdsConfig.getInstance().isDeviceOnline(InternetOnOffActivity.this)) {
                    finish();
                } else {
                    Toast.makeText(InternetOnOffActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
