/*
 * Downloads a JSON list chosen by the "web_link" intent extra, turns each entry into a row item
 * with Gson, and shows the rows in a vertical RecyclerView, with a banner ad placed in its own
 * container. onCreate reads the extras, wires the views and the ad, then calls getServerData.
 * Volley's success and error listeners both collapse the loading view; success fills the adapter,
 * while error or bad JSON shows the retry button. Retrying relaunches this activity with the same
 * extras.
 */
package com.ixneto.cartoonpisso_revised.recycler_two;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.ixneto.cartoonpisso_revised.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_Two extends AppCompatActivity  {

    Ad adfacebook;
    private InterstitialAd interstitialAd;
    private AdView adView;
    LinearLayout loading;

    Button retry;
    String video;
    /**
     * Being static, imgUrl is one value shared by all instances, and each onCreate overwrites it
     * with the latest intent extra.
     */
    public static String imgUrl;
    String web_link;
    RequestQueue requestQueue;
    ArrayList<Rvdata_Two> items = new ArrayList<>();
    RvAdapter_Two rvAdapter;
    RecyclerView rvTechSolPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__two);

        // If the extra is absent, web_link is null and string concatenation puts the text "null"
        // into the request URL.
        web_link = getIntent().getStringExtra("web_link");
        imgUrl = getIntent().getStringExtra("imgUrl");
        loading = findViewById(R.id.loading);
        retry = findViewById(R.id.retry);
        AudienceNetworkAds.initialize(this);


        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container

        LinearLayout adContainer = findViewById(R.id.banner_container);



        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        rvTechSolPoint = findViewById(R.id.rv_techsolpoint);
        // Declares that the list's own size does not depend on adapter contents, so RecyclerView
        // can skip some relayouts.
        rvTechSolPoint.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        rvTechSolPoint.setLayoutManager(linearLayoutManager);
        getServerData();

    }


    private void getServerData() {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading....");

        // For example, a web_link of "tom" requests the path "/cartoons/tom.json".
        String url = "http://content.example/cartoons/"+web_link+".json";

        System.out.print(url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET , url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                retry.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.INVISIBLE);
                // Zeroing the layout size, not just hiding the view, removes the space it took;
                // INVISIBLE alone would keep that space.
                ViewGroup.LayoutParams params = loading.getLayoutParams();
                params.height = 0;
                params.width = 0;
                loading.setLayoutParams(params);

                System.out.println(response);
                try {
                    Gson gson = new Gson();
                    // The response must hold a top-level "heroes" array. If it is missing or an
                    // item isn't an object, the JSONException is caught, no adapter is set and the
                    // retry button is shown.
                    JSONArray jsonArray = response.getJSONArray("heroes");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject hero = jsonArray.getJSONObject(i);
                        // Each array entry is turned back into JSON text, and Gson fills the
                        // Rvdata_Two fields whose names match its keys.
                        Rvdata_Two rvdata = gson.fromJson(String.valueOf(hero), Rvdata_Two.class);
                        items.add(rvdata);
                    }
                    // The adapter is created once, after the loop, with the whole list.
                    rvAdapter = new RvAdapter_Two(getApplicationContext(), items);
                    rvTechSolPoint.setAdapter(rvAdapter);
                } catch (JSONException e) {
                    retry.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                retry.setVisibility(View.VISIBLE);
                loading.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = loading.getLayoutParams();
                params.height = 0;
                params.width = 0;
                loading.setLayoutParams(params);

                System.out.println(error.toString());

            }
        });

        // A new queue is created on each call and kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    /**
     * Retries by starting a fresh instance with the same two extras and finishing this one, so the
     * new onCreate sends a new request and fills a new, empty list.
     */
    public void click(View view) {

        Intent i = new Intent(this, MainActivity_Two.class);
        i.putExtra("web_link", web_link);
        i.putExtra("imgUrl", imgUrl);
        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {

        // Back only finishes this activity, which then runs onDestroy.
        finish();

    }

    @Override
    protected void onDestroy() {
        // The banner and the request queue are released before super.onDestroy() while the
        // activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
