package com.syvatro.photocreator.other;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvatro.photocreator.AdsConfig.GetAdsConfig;
import com.syvatro.photocreator.Gallery.Adapter.PagerAdapteMyEdites;
import com.syvatro.photocreator.R;
import com.syvatro.photocreator.activities.FinalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private LinearLayout bannerOfTheShareScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class).putExtra("data", "/none.png");
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get().findViewById(R.id.banner_container);
    }

    @Test
    public void anUnpaidUserGetsTheConfigBannerAndAPremiumOneNone() {
        LinearLayout banner = bannerOfTheShareScreen();
        assertEquals(1, banner.getChildCount());
        assertEquals("Banner ad: YOUR_ADMOB_BANNER_ID", ((TextView) banner.getChildAt(0)).getText().toString());

        GetAdsConfig.getInstance().setPremium(RuntimeEnvironment.getApplication(), true);
        assertEquals(0, bannerOfTheShareScreen().getChildCount());
    }

    @Test
    public void theSavedEditsPagerShowsANativeAdsHeadline() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList((String) null));
        RelativeLayout page = (RelativeLayout) new PagerAdapteMyEdites(pager.getContext(), paths).instantiateItem(pager, 0);
        TextView headline = page.findViewById(R.id.ad_headline);
        assertEquals("Native ad: YOUR_ADMOB_NATIVE_ID", headline.getText().toString());
    }
}
