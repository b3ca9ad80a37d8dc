/*
 * Shows one cartoon's name and image, taken from the launching intent, with a banner ad and an
 * interstitial ad, and routes button taps to the cartoon's link. The two button handlers and the
 * back key share the ad_no flag and the adfacebook reference to decide whether to show the
 * interstitial first. When the interstitial closes, its dismiss callback either continues to the
 * link or finishes the activity. A link whose lowercased text contains "you" opens through
 * ACTION_VIEW; any other link goes to CartoonActivity.
 */
package com.ixneto.cartoonpisso_revised;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ClickActivity extends AppCompatActivity   {


    String image;
    String name;
    ImageView imageView;
    String web_link;
    /**
     * Starts as "no" and becomes "yes" only when a button tap shows the interstitial. The dismiss
     * callback and onBackPressed read it to choose between navigating and finishing.
     */
    String ad_no;

    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Set only in onAdLoaded and compared by reference with interstitialAd, so it acts as the
     * "interstitial is loaded" test.
     */
    Ad adfacebook;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click);

        ad_no ="no";
        // These extras come from the launching intent; any missing extra leaves its field null.
        image = getIntent().getStringExtra("imgUrl");
        name = getIntent().getStringExtra("name");
        web_link = getIntent().getStringExtra("web_link");

        TextView textView = findViewById(R.id.cartoonname);
        textView.setText(name);

        imageView = findViewById(R.id.button2);
        // imageView must be assigned before this call, because the load targets that field.
        loadImageFromUrl(image);

        // The ad SDK is initialized before the banner and interstitial are created below.
        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // "yes" means a button showed the ad, so dismissal carries on to the link. "no"
                // means the back key showed it, so dismissal closes the activity.
                if(ad_no.equals("yes")) {
                    // The check is a plain substring test on the lowercased link. For example,
                    // "…/YouClip" becomes "…/youclip" and matches, so the link opens through
                    // ACTION_VIEW; other links open in CartoonActivity.
                    if (web_link.toLowerCase().indexOf("you") != -1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                        intent.putExtra("force_fullscreen", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ClickActivity.this, CartoonActivity.class);
                        intent.putExtra("web_link", web_link);
                        startActivity(intent);
                    }
                }
                else {
                    finish(); }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Storing the ad here is what lets the readiness checks in click, click_two and
                // onBackPressed pass.
                adfacebook = ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };


        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    private void loadImageFromUrl(String url) {
        // Picasso loads the image asynchronously into imageView. Both callbacks are empty, so
        // success and failure have no further effect here.
        Picasso.with(this).load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // Image loaded successfully
            }

            @Override
            public void onError() {
                // Error loading image
            }
        });
    }



    /**
     * On the first tap with a loaded ad, the ad is shown, ad_no becomes "yes", and navigation
     * waits for the dismiss callback. With no ad loaded, the tap navigates at once. After "yes",
     * every tap navigates directly.
     */
    public void click(View view)
    {
        if(ad_no.equals("no")) {

            // The interstitial is ready once onAdLoaded has stored it
            if (adfacebook == interstitialAd) {
                interstitialAd.show();
                ad_no = "yes";
            } else {
                if (web_link.toLowerCase().indexOf("you") != -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                    intent.putExtra("force_fullscreen", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ClickActivity.this, CartoonActivity.class);
                    intent.putExtra("web_link", web_link);
                    startActivity(intent);
                }
            }
        }
        else {
            if (web_link.toLowerCase().indexOf("you") != -1) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                intent.putExtra("force_fullscreen", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ClickActivity.this, CartoonActivity.class);
                intent.putExtra("web_link", web_link);
                startActivity(intent);
            }
        }
    }

    /**
     * Behaves exactly like click, wired to a second view.
     */
    public void click_two(View view)
    {
        if(ad_no.equals("no")) {

            // The interstitial is ready once onAdLoaded has stored it
            if (adfacebook == interstitialAd) {
                interstitialAd.show();
                ad_no = "yes";
            } else {
                if (web_link.toLowerCase().indexOf("you") != -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                    intent.putExtra("force_fullscreen", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ClickActivity.this, CartoonActivity.class);
                    intent.putExtra("web_link", web_link);
                    startActivity(intent);
                }
            }
        }
        else {
            if (web_link.toLowerCase().indexOf("you") != -1) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                intent.putExtra("force_fullscreen", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ClickActivity.this, CartoonActivity.class);
                intent.putExtra("web_link", web_link);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Once a button has shown the ad, back simply closes the activity. Otherwise a loaded ad
        // is shown while ad_no stays "no", so dismissing it finishes the activity; with no ad
        // loaded, back finishes at once.
        if(ad_no.equals("yes"))
        {
            finish();
        }
        else {
            if (adfacebook == interstitialAd) {
                interstitialAd.show();
            } else {

                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // onCreate always assigns adView and interstitialAd, so the checks only guard against that
        // step failing before the assignment.
        if (adView != null) {
            // Releases the banner and interstitial before the activity's own teardown in
            // super.onDestroy.
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
