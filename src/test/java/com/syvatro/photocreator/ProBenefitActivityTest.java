package com.syvatro.photocreator;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.syvatro.photocreator.AdsConfig.GetAdsConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProBenefitActivityTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final GetAdsConfig config = GetAdsConfig.getInstance();

    @After
    public void unpaid() {
        BillingClient.setPaidForTesting(false);
    }

    private ProBenefitActivity open() {
        return Robolectric.buildActivity(ProBenefitActivity.class).setup().get();
    }

    private void tap(ProBenefitActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(ProBenefitActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAPlanSwitchesTextsTrialAndProduct() {
        ProBenefitActivity page = open();
        assertEquals("3.99$", text(page, R.id.tvYearPrice));
        assertEquals(2, page.selectedPos);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardSaveYearPer).getVisibility());

        tap(page, R.id.layLifeTime);
        assertEquals("Purchase Now", text(page, R.id.tvConfirm));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv3DaysTrialText).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardSaveLifeTimePer).getVisibility());
        assertEquals(1, page.selectedPos);

        tap(page, R.id.layWeek);
        assertEquals("Try Premium Membership 3 Days for Free", text(page, R.id.tvConfirm));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv3DaysTrialText).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.cardSaveLifeTimePer).getVisibility());
        assertEquals(0, page.selectedPos);
    }

    @Test
    public void anUnpaidPurchaseLeavesTheUserUnpaid() {
        ProBenefitActivity page = open();
        tap(page, R.id.tvConfirm);
        assertFalse(config.isPremium(page));
        assertEquals("", config.getPref(page, "expireOn", ""));
        assertFalse(page.isFinishing());
        tap(page, R.id.imgClose);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPaidLifetimePurchaseMakesThePremiumForever() {
        BillingClient.setPaidForTesting(true);
        ProBenefitActivity page = open();
        tap(page, R.id.layLifeTime);
        tap(page, R.id.tvConfirm);
        assertTrue(config.isPremium(page));
        assertEquals("-1", config.getPref(page, "expireOn", ""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void restoreFindsNothingOrTheOwnedYearlyPlan() {
        ProBenefitActivity page = open();
        tap(page, R.id.tvRestore);
        assertEquals("No Subscription Found", ShadowToast.getTextOfLatestToast());
        assertFalse(config.isPremium(page));

        BillingClient.setPaidForTesting(true);
        tap(page, R.id.tvConfirm);
        config.setPremium(page, false);
        config.setPref(page, "expireOn", "");
        ProBenefitActivity again = open();
        tap(again, R.id.tvRestore);
        assertTrue(config.isPremium(again));
        long expireOn = Long.parseLong(config.getPref(again, "expireOn", ""));
        assertTrue(Math.abs(expireOn - System.currentTimeMillis() - 360 * DAY) < DAY);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPremiumUserSeesTheAfterPurchasePanel() {
        config.setPremium(RuntimeEnvironment.getApplication(), true);
        config.setPref(RuntimeEnvironment.getApplication(), "expireOn", "-1");
        ProBenefitActivity page = open();
        assertEquals(View.GONE, page.findViewById(R.id.layPurchase).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layAfterPurchase).getVisibility());
        assertEquals("Life Time...", text(page, R.id.tvExpireIn));

        config.setPref(page, "expireOn", String.valueOf(System.currentTimeMillis() + 60000));
        assertEquals("Today", text(open(), R.id.tvExpireIn));
        tap(page, R.id.tvContinueWithApp);
        assertTrue(page.isFinishing());
    }
}
