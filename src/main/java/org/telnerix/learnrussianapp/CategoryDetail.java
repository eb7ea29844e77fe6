/*
 * Builds the phrase list for one category. onCreate takes the category index from the launching
 * intent, starts the banner and interstitial ads, and reads the raw JSON resource "all". It then
 * fills the static dataModels list with one DataModel per entry of that category's array, marking
 * favourites through DatabaseHandler. Two adapters share that list, and a tap on layoutchnage
 * swaps between the compact and card layouts. A tapped row plays its MP3 from assets, and pressing
 * back finishes the screen and then shows or reloads the interstitial.
 */
package org.telnerix.learnrussianapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the phrases of one category and plays their audio when an item is tapped.
 */
public class CategoryDetail extends AppCompatActivity {
    int cat_id;
    JSONArray cat;
    JSONObject c;
    TextView cat_title;
    TextView text;
    TextView text2;
    TextView textp;
    Dialog dialog;
    public Context context;
    /**
     * 0 while the CustomAdapter is attached, 1 while CustomAdapter2 is; the layoutchnage click
     * flips it.
     */
    int adptr=0;
    int index=0;
    Intent intent;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    DatabaseHandler db = new DatabaseHandler(this);
    ListView listView;
    private AdView mAdView;
    public InterstitialAd mInterstitialAd;
    private static CustomAdapter adapter;
    private static CustomAdapter2 adapter2;
    /**
     * Static so CustomAdapter and CustomAdapter2 can read a row's name and favourite flag by
     * position. Each onCreate replaces it with a new list before the adapters are built around it.
     */
    public static ArrayList<DataModel> dataModels = new ArrayList<>();
    /**
     * Category names indexed by cat_id, 0 to 43. Lowercased, a name is both the JSON key and the
     * asset folder and file prefix, e.g. "Bad moments" becomes "bad moments".
     */
    final String[] cat_name = {
            "Common",
            "Emergency",
            "Love",
            "Greetings",
            "Health",
            "Hospital",
            "Hotel",
            "Food",
            "School",
            "Numbers",
            "Excusation",
            "Airport",
            "Transportation",
            "Accommodation",
            "Weather",
            "Bad moments",
            "Directions",
            "Sightseeing",
            "Shopping",
            "Colors",
            "Animals",
            "Places",
            "Driving",
            "Fruits",
            "Date",
            "Time",
            "Education",
            "Professions",
            "Family",
            "Cinema",
            "Social media",
            "Park",
            "Mountain",
            "Television",
            "Seaside",
            "Working",
            "Children",
            "Public transport",
            "Sports",
            "Music",
            "Bar",
            "Disco",
            "Hobbies",
            "Flower and Plants"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        intent = getIntent();

        // Defaults to 1, which selects "Emergency", when the intent carries no cat_id. A value
        // outside 0 to 43 makes cat_name[cat_id] throw.
        cat_id = intent.getIntExtra("cat_id", 1);
        listView = (ListView) findViewById(R.id.list);
        dataModels = new ArrayList<>();
        // Initialize the SDK before executing any other operations,
        MobileAds.initialize(CategoryDetail.this,getString(R.string.app_id));
        //intialize admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        cat_title = (TextView) findViewById(R.id.cat_title);
        cat_title.setText(cat_name[cat_id]);
        mAdView = (AdView) findViewById(R.id.adView);

        final TypedValue value = new TypedValue();
        final int actionBarHeight;
        // Pushes the list down by the theme's action bar height so the bar does not cover its
        // first rows. Without an actionBarSize attribute the top margin is 0; the bottom margin is
        // 5 pixels.
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, actionBarHeight, 0, 5);
        listView.setLayoutParams(p);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        Resources resources = getResources();
        // The raw resource is looked up by the name "all" at run time. The whole file is copied
        // into memory one byte at a time, then decoded with the platform default charset and
        // parsed as one JSON object keyed by lowercased category name.
        final InputStream inputStream = resources.openRawResource(resources.getIdentifier("all", "raw", getPackageName()));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(byteArrayOutputStream.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Each element of the category's array needs "English" and "Italian" strings; a
            // JSONException stops the loop and keeps the rows read so far. The fourth DataModel
            // argument is the category name plus the index, e.g. "Food3". Favourite state comes
            // from a database lookup by the English text.
            cat = jsonObject.getJSONArray(cat_name[cat_id].toLowerCase().toString());
            for (int i = 0; i < cat.length(); i++) {
                c = cat.getJSONObject(i);
                String name = c.getString("English");
                String italian = c.getString("Italian");
                boolean fav_status = db.checkFav(name.toString());
                dataModels.add(new DataModel(name, italian,cat_name[cat_id].toString(),cat_name[cat_id].toString()+ i, fav_status));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both adapters wrap the same dataModels list and the same DataModel objects, so a
        // favourite flag set through one is seen by the other after swapping.
        adapter = new CustomAdapter(dataModels, getApplicationContext(), cat_id);
        adapter2= new CustomAdapter2(dataModels, getApplicationContext(), cat_id);

        listView.setAdapter(adapter);
        View changeView = findViewById(R.id.layoutchnage);

        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adptr==0){
                    listView.setAdapter(adapter2);
                    adptr=1;
                }else{
                    listView.setAdapter(adapter);
                    adptr=0;
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                AssetFileDescriptor afd = null;
                // The audio path is rebuilt from the category and the 1-based row, e.g. cat_id 9
                // and position 2 give "numbers/numbers3.mp3". If opening fails, afd stays null and
                // nothing plays.
                String filename=cat_name[cat_id].toString().toLowerCase()+"/"+cat_name[cat_id].toString().toLowerCase()+(position+1)+".mp3";
                try {
                    afd = getAssets().openFd(filename.toString().toLowerCase());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(afd != null) {
                    final MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        player.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    player.start();
                    // The player is released when its clip ends, so each tap holds one MediaPlayer
                    // only for the length of that clip.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.release();
                        }
                    });
                }
            }
        });


    }
    /**
     * Shows the interstitial only if a load has finished; otherwise it starts a new load. The
     * listener set afterwards requests the next ad each time one is closed.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        showInterstitial();
    }
}
