/*
 * Runs the premium upgrade screen: if the user is not premium it offers three plans, starts a
 * Google Play Billing purchase for the chosen one, or restores an earlier purchase; if the user is
 * already premium it shows when premium expires. The tapped plan sets selectedPos, which indexes
 * productlistidRoot to pick the product id and also decides the product type and stored expiry.
 * Purchase results come back through onPurchasesUpdated, which stores an "expireOn" preference in
 * GetAdsConfig, acknowledges the purchase and calls refreshApp to set premium and close. Restore
 * reads existing purchases and writes the same preferences.
 */
package com.syvatro.photocreator;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.syvatro.photocreator.AdsConfig.GetAdsConfig;

import java.util.ArrayList;
import java.util.List;

public class ProBenefitActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Shown when a purchase or restore begins and hidden through dismissDialog once the billing
     * connection or query finishes or fails.
     */
    ProgressDialog mProgressDialog;

    ImageView imgClose;
    LinearLayout layPurchase, layAfterPurchase, layLifeTime, layYear, layWeek;
    CardView cardSaveLifeTimePer, cardSaveYearPer, cardWeekPer;
    TextView tvLifeTimePer, tvYearPer, tvWeekPer, tvConfirm, tv3DaysTrialText, tvTotalLifeTime, tvLifeTime, tvLifeTimePrice, tvTotalYear, tvYear, tvYearPrice, tvWeekTotal, tvWeek, tvWeekPrice, tvExpireIn;
    /**
     * Product ids indexed by selectedPos: 0 is the monthly subscription, 1 the one-time lifetime
     * product, 2 the yearly subscription, so the order of the add calls in onCreate must match
     * those indexes.
     */
    ArrayList<String> productlistidRoot = new ArrayList<>();
    /**
     * Rebuilt on every purchase or restore tap with this activity as its purchase listener;
     * onPurchasesUpdated consumes and acknowledges through whichever client was built last.
     */
    private BillingClient billingClient;
    /**
     * Chosen plan index into productlistidRoot; for non-premium users twelveMonthSelect replaces
     * the initial 1 with 2 in onCreate.
     */
    int selectedPos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws when
        // the window is already set up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_premium_page);

        productlistidRoot.add("photoeditor_one_month_sub");
        productlistidRoot.add("12_remove_ads");
        productlistidRoot.add("photoeditor_one_year_sub");

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getResources().getString(R.string.app_name));
        mProgressDialog.setMessage("Please Wait...");

        findId();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Non-premium users get the plan picker and buttons; premium users get the expiry panel
        // and a continue button instead.
        if (!GetAdsConfig.getInstance().isPremium(ProBenefitActivity.this)) {
            layPurchase.setVisibility(View.VISIBLE);
            layAfterPurchase.setVisibility(View.GONE);

            // Makes the yearly plan the default highlighted choice before the user taps anything.
            twelveMonthSelect();

            // Lifetime plan: highlights its row in yellow, greys the other two, hides the
            // free-trial text and selects index 1, the one-time product.
            layLifeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvConfirm.setText(getResources().getString(R.string.purchaseNow));
                    tv3DaysTrialText.setVisibility(View.INVISIBLE);

                    cardSaveLifeTimePer.setVisibility(View.VISIBLE);
                    layLifeTime.setBackgroundResource(R.drawable.theme_border);
                    tvTotalLifeTime.setTextColor(getResources().getColor(R.color.yellow));
                    tvLifeTime.setTextColor(getResources().getColor(R.color.yellow));
                    tvLifeTimePrice.setTextColor(getResources().getColor(R.color.yellow));

                    cardSaveYearPer.setVisibility(View.INVISIBLE);
                    layYear.setBackgroundResource(R.drawable.lightgrey_border);
                    tvTotalYear.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvYear.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvYearPrice.setTextColor(getResources().getColor(R.color.whiteBlue));

                    cardWeekPer.setVisibility(View.INVISIBLE);
                    layWeek.setBackgroundResource(R.drawable.lightgrey_border);
                    tvWeekTotal.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvWeek.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvWeekPrice.setTextColor(getResources().getColor(R.color.whiteBlue));

                    selectedPos = 1;
                }
            });
            layYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    twelveMonthSelect();
                }
            });
            // Weekly-labelled row: highlights itself, shows the trial text and selects index 0,
            // which is the monthly subscription id.
            layWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvConfirm.setText(getResources().getString(R.string.try_premium_membership_3_days_for_free));
                    tv3DaysTrialText.setVisibility(View.VISIBLE);

                    cardSaveLifeTimePer.setVisibility(View.INVISIBLE);
                    layLifeTime.setBackgroundResource(R.drawable.lightgrey_border);
                    tvTotalLifeTime.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvLifeTime.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvLifeTimePrice.setTextColor(getResources().getColor(R.color.whiteBlue));

                    cardSaveYearPer.setVisibility(View.INVISIBLE);
                    layYear.setBackgroundResource(R.drawable.lightgrey_border);
                    tvTotalYear.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvYear.setTextColor(getResources().getColor(R.color.whiteBlue));
                    tvYearPrice.setTextColor(getResources().getColor(R.color.whiteBlue));

                    cardWeekPer.setVisibility(View.VISIBLE);
                    layWeek.setBackgroundResource(R.drawable.theme_border);
                    tvWeekTotal.setTextColor(getResources().getColor(R.color.yellow));
                    tvWeek.setTextColor(getResources().getColor(R.color.yellow));
                    tvWeekPrice.setTextColor(getResources().getColor(R.color.yellow));

                    selectedPos = 0;
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception thrown while starting the billing flow is swallowed so the tap
                    // cannot crash the screen.
                    try {
                        startAppPurchase();
                    } catch (Exception e) {
                    }
                }
            });

            findViewById(R.id.tvRestore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    restorePurchases();
                }
            });

        } else {
            layPurchase.setVisibility(View.GONE);
            layAfterPurchase.setVisibility(View.VISIBLE);

            try {
                // An "expireOn" of "-1" marks a lifetime purchase; any other value is taken as
                // epoch milliseconds and formatted by getExpireTime. An empty or non-numeric value
                // makes parseLong throw, and the catch leaves the label unchanged.
                if (GetAdsConfig.getInstance().getPref(ProBenefitActivity.this, "expireOn", "")
                        .equalsIgnoreCase("-1")) {
                    tvExpireIn.setText("Life Time...");
                } else {
                    tvExpireIn.setText(GetAdsConfig.getInstance().getExpireTime(
                            Long.parseLong(GetAdsConfig.getInstance()
                                    .getPref(ProBenefitActivity.this, "expireOn", ""))));
                }
            } catch (Exception e) {
            }

            findViewById(R.id.tvContinueWithApp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

    }

    private void findId() {
        imgClose = findViewById(R.id.imgClose);
        layPurchase = findViewById(R.id.layPurchase);
        layAfterPurchase = findViewById(R.id.layAfterPurchase);
        cardSaveLifeTimePer = findViewById(R.id.cardSaveLifeTimePer);
        cardSaveYearPer = findViewById(R.id.cardSaveYearPer);
        cardWeekPer = findViewById(R.id.cardForeverPer);
        tvLifeTimePer = findViewById(R.id.tvLifeTimePer);
        tvYearPer = findViewById(R.id.tvYearPer);
        tvWeekPer = findViewById(R.id.tvForeverPer);
        tvConfirm = findViewById(R.id.tvConfirm);
        tv3DaysTrialText = findViewById(R.id.tv3DaysTrialText);
        layLifeTime = findViewById(R.id.layLifeTime);
        layYear = findViewById(R.id.layYear);
        layWeek = findViewById(R.id.layWeek);
        tvTotalLifeTime = findViewById(R.id.tvTotalLifeTime);
        tvLifeTime = findViewById(R.id.tvLifeTime);
        tvLifeTimePrice = findViewById(R.id.tvLifeTimePrice);
        tvTotalYear = findViewById(R.id.tvTotalYear);
        tvYear = findViewById(R.id.tvYear);
        tvYearPrice = findViewById(R.id.tvYearPrice);
        tvWeekTotal = findViewById(R.id.tvWeekTotal);
        tvWeek = findViewById(R.id.tvWeek);
        tvWeekPrice = findViewById(R.id.tvWeekPrice);
        tvExpireIn = findViewById(R.id.tvExpireIn);

        // Prices come from the remote ads config when loaded: tvWeekPrice shows inApp1Month,
        // tvLifeTimePrice inApp3Month and tvYearPrice inApp12Month; with no config the layout's
        // own text stays.
        try {
            if (GetAdsConfig.getInstance().adsData != null) {
                tvWeekPrice.setText(GetAdsConfig.getInstance().adsData.inApp1Month);
                tvLifeTimePrice.setText(GetAdsConfig.getInstance().adsData.inApp3Month);
                tvYearPrice.setText(GetAdsConfig.getInstance().adsData.inApp12Month);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the dialog, connects a new BillingClient, queries details for the one product picked
     * by selectedPos and launches the Play purchase sheet; the result arrives later in
     * onPurchasesUpdated.
     */
    void startAppPurchase() {
        mProgressDialog.show();
        ArrayList<String> productlistid = new ArrayList<>();
        // Only the selected id is queried, so the details list holds at most that product.
        productlistid.add(productlistidRoot.get(selectedPos));
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if (billingClient.isReady()) {

                        // The lifetime option is a one-time product, the others are subscriptions
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        // Index 1 is queried as an in-app product, indexes 0 and 2 as
                        // subscriptions; a mismatched type returns no details and no purchase
                        // sheet opens.
                        if (selectedPos == 1) {
                            builder.setSkusList(productlistid)
                                    .setType(BillingClient.SkuType.INAPP);
                        } else {
                            builder.setSkusList(productlistid)
                                    .setType(BillingClient.SkuType.SUBS);
                        }

                        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // An empty details list, such as an id unknown to Play,
                                    // launches nothing and gives the user no message.
                                    if (list.size() > 0) {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(list.get(0))
                                                .build();
                                        billingClient.launchBillingFlow(ProBenefitActivity.this, flowParams);
                                    }
                                } else {
                                    Log.e("esle", "cannot query product");
                                }
                            }
                        });
                        // Dismissed as soon as the details query is issued, without waiting for
                        // its response.
                        dismissDialog();
                    }
                } else {
                    // Handle other response codes
                    dismissDialog();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Only the first purchase in the update is handled; an empty or null list falls through to
        // the already-owned check below.
        if (list != null && list.size() > 0) {
            Purchase p = list.get(0);
            // Pending or other non-purchased states return here, so nothing is stored or
            // acknowledged until Play reports the purchase as completed.
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {

                }
            };

            billingClient.consumeAsync(consumeParams, listener);

            // 30 days in milliseconds: 24*60*60*1000*30 = 2,592,000,000, which is above the int
            // maximum of 2,147,483,647, so the 24L literal keeps the arithmetic in long. The
            // yearly value is 12 of those, 31,104,000,000 ms (360 days).
            long time = 24L * 60 * 60 * 1000 * 30;
            if (selectedPos == 1) {
                time = -1;
            } else if (selectedPos == 2) {
                time = 24L * 60 * 60 * 1000 * 30 * 12;
            }
            // Lifetime stores "-1", which onCreate shows as "Life Time..."; subscriptions store
            // now plus the duration, for example a monthly purchase at time T stores T +
            // 2,592,000,000.
            if (selectedPos == 1) {
                GetAdsConfig.getInstance().setPref(ProBenefitActivity.this, "expireOn", "-1");
            } else {
                GetAdsConfig.getInstance().setPref(ProBenefitActivity.this, "expireOn", (System.currentTimeMillis() + time) + "");
            }

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();
            // When acknowledgement answers, a toast is shown and refreshApp sets the premium flag
            // and closes the screen.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    Toast.makeText(ProBenefitActivity.this, "Acknowledge successful", Toast.LENGTH_SHORT).show();
                    refreshApp();
                }
            });
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            refreshApp();
        }
    }

    /**
     * Saves the premium flag and posts finish to the main looper so the activity closes on the UI
     * thread whichever thread calls this.
     */
    private void refreshApp() {
        GetAdsConfig.getInstance().setPremium(ProBenefitActivity.this, true);
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Connects a new BillingClient, lists the account's existing purchases and, if one is
     * completed, restores premium and its expiry without a new payment.
     */
    void restorePurchases() {
        mProgressDialog.show();
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().build(), (billingResult1, list) -> {

                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Purchase purchase = null;
                            // The first purchase in the PURCHASED state wins; later ones in the
                            // list are ignored.
                            for (Purchase item : list) {
                                if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    purchase = item;
                                    break;
                                }
                            }
                            if (purchase != null) {
                                GetAdsConfig.getInstance().setPremium(ProBenefitActivity.this, true);
                                // Defaults to 30 days, so any product id other than the two
                                // subscription ids below, including the lifetime one, starts at
                                // the monthly duration before the lifetime check overrides the
                                // stored value.
                                long time = 24L * 60 * 60 * 1000 * 30;
                                if (purchase.getProducts().get(0).toString()
                                        .equals("photoeditor_one_month_sub")) {
                                    time = 24L * 60 * 60 * 1000 * 30;
                                } else if (purchase.getProducts().get(0).toString()
                                        .equals("photoeditor_one_year_sub")) {
                                    time = 24L * 60 * 60 * 1000 * 30 * 12;
                                }
                                // Expiry counts from the original purchase time, not from now: a
                                // yearly purchase made at time T restores as T + 31,104,000,000,
                                // which may already be in the past.
                                long expTime = purchase.getPurchaseTime() + time;

                                // The lifetime id, index 1 of productlistidRoot, is stored as "-1"
                                // just as in onPurchasesUpdated.
                                if (purchase.getProducts().get(0).toString()
                                        .equals("12_remove_ads")) {
                                    GetAdsConfig.getInstance().setPref(ProBenefitActivity.this, "expireOn", "-1");
                                } else {
                                    GetAdsConfig.getInstance().setPref(ProBenefitActivity.this, "expireOn", expTime + "");
                                }

                                refreshApp();

                            } else {
                                // The toast is posted to the main looper so it is shown on the UI
                                // thread.
                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ProBenefitActivity.this, "No Subscription Found", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                            dismissDialog();
                        }
                    });

                } else {
                    // Handle other response codes
                    dismissDialog();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                dismissDialog();
            }
        });
    }

    /**
     * Posts the dismiss to the main looper so billing callbacks can call this from any thread; any
     * exception from dismiss is ignored.
     */
    void dismissDialog() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Yearly plan: highlights its row in yellow, greys the other two, shows the free-trial button
     * text and trial note, and selects index 2, the yearly subscription.
     */
    private void twelveMonthSelect() {
        tvConfirm.setText(getResources().getString(R.string.try_premium_membership_3_days_for_free));
        tv3DaysTrialText.setVisibility(View.VISIBLE);
        cardSaveLifeTimePer.setVisibility(View.INVISIBLE);
        layLifeTime.setBackgroundResource(R.drawable.lightgrey_border);
        tvTotalLifeTime.setTextColor(getResources().getColor(R.color.whiteBlue));
        tvLifeTime.setTextColor(getResources().getColor(R.color.whiteBlue));
        tvLifeTimePrice.setTextColor(getResources().getColor(R.color.whiteBlue));
        cardSaveYearPer.setVisibility(View.VISIBLE);
        layYear.setBackgroundResource(R.drawable.theme_border);
        tvTotalYear.setTextColor(getResources().getColor(R.color.yellow));
        tvYear.setTextColor(getResources().getColor(R.color.yellow));
        tvYearPrice.setTextColor(getResources().getColor(R.color.yellow));
        cardWeekPer.setVisibility(View.INVISIBLE);
        layWeek.setBackgroundResource(R.drawable.lightgrey_border);
        tvWeekTotal.setTextColor(getResources().getColor(R.color.whiteBlue));
        tvWeek.setTextColor(getResources().getColor(R.color.whiteBlue));
        tvWeekPrice.setTextColor(getResources().getColor(R.color.whiteBlue));
        selectedPos = 2;
    }

}
