/*
 * Shows the stored favorite phrases, either all of them or one category's, in a list under a
 * horizontal strip of category buttons; tapping a row plays that phrase's audio. onCreate clears
 * two shared static lists and, 50 ms later, builds the strip and calls loadJSONFromAsset. Both
 * loaders parse the raw JSON resource and keep only phrases whose English text matches a stored
 * favorite. Each fills its static list, then installs a new adapter that reads that same list.
 * DataAdapter2 calls the matching loader on a strip tap, setting cat_no first for a single
 * category.
 */
package org.telnerix.learnrussianapp;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavActivity extends AppCompatActivity {


    /**
     * Static so FavAdapter can read and filter it directly. It holds the favorites of the category
     * at cat_no and is rebuilt on every loadSpeceficJSONFromAsset call.
     */
    public static ArrayList<DataModel> locList = new ArrayList<>();
    /**
     * Holds favorites from every category. It is filled only while empty, so later "All favorites"
     * taps reuse it until onCreate clears it.
     */
    public static ArrayList<DataModel> locListMain = new ArrayList<>();

    /**
     * Index into cat_name, set by DataAdapter2 before it calls loadSpeceficJSONFromAsset. Strip
     * position p becomes p-1: tapping "Love" at position 3 sets 2, and cat_name[2] is "Love".
     */
    public int cat_no;
    ListView listView;
    TextView loading;
    TextView nothing;
    /**
     * Each entry, lower-cased, is a top-level key of the JSON; "Bad moments" reads the array "bad
     * moments". The order must match cat_name_for_recycler_view after its first entry.
     */
    final String [] cat_name = {"Common","Emergency","Love","Greetings","Health","Hospital","Hotel",
    "Food","School","Numbers","Excusation","Airport","Transportation","Accommodation","Weather",
            "Bad moments","Directions","Sightseeing","Shopping","Colors","Animals","Places","Driving",
            "Fruits","Date","Time","Education","Professions","Family","Cinema","Social media","Park",
            "Mountain","Television","Seaside","Working","Children","Public transport","Sports","Music",
            "Bar","Disco","Hobbies","Flower and Plants"};

    /**
     * The same list with "All favorites" at index 0. This shifts every category one place, so
     * subtracting one maps a strip position back to cat_name.
     */
    final String [] cat_name_for_recycler_view = {"All favorites","Common","Emergency","Love","Greetings","Health","Hospital","Hotel",
            "Food","School","Numbers","Excusation","Airport","Transportation","Accommodation","Weather",
            "Bad moments","Directions","Sightseeing","Shopping","Colors","Animals","Places","Driving",
            "Fruits","Date","Time","Education","Professions","Family","Cinema","Social media","Park",
            "Mountain","Television","Seaside","Working","Children","Public transport","Sports","Music",
            "Bar","Disco","Hobbies","Flower and Plants"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        loading =(TextView)findViewById(R.id.textLoading);
        nothing =(TextView)findViewById(R.id.textNothing);
        // Clearing here stops a new activity from reusing rows left in the static lists. This
        // matters because loadJSONFromAsset only refills locListMain when it is empty.
        locList.clear();
        locListMain.clear();
        // A Handler created on the main thread posts to its looper. The setup therefore runs on
        // the UI thread after onCreate returns, while the loading text is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                initViews();

                findViewById(R.id.textLoading).setVisibility(View.GONE);
                FavAdapter allAdapter = new FavAdapter(FavActivity.this);
                allAdapter.notifyDataSetChanged();


                DatabaseHandler db = new DatabaseHandler(FavActivity.this);
                listView = (ListView) findViewById(R.id.fav_list);
                listView.setVisibility(View.VISIBLE);



                db.getAllFavs();
                loadJSONFromAsset();




            }
        }, 50);



    }



    public  ArrayList<DataModel> loadJSONFromAsset() {
        String json = null;
        try {
            // Reads the whole resource into a buffer sized by available() and decodes it as UTF-8.
            // On IOException the method returns null before touching the list or the adapter.
            InputStream is = getResources().openRawResource(R.raw.all);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        // When the list already holds rows, parsing is skipped; the status texts are hidden and
        // the adapter is reinstalled.
        if(locListMain.size() < 1){
            for(int k=0;k<cat_name.length;k++) {
                try {
                    // JSONException is caught inside the loop, so a category whose key is missing
                    // is skipped and the next category is still read.
                    JSONObject obj = new JSONObject(json);
                    JSONArray m_jArry = obj.getJSONArray(cat_name[k].toLowerCase().toString());


                    // Reading all favs from DB
                    DatabaseHandler db = new DatabaseHandler(this);
                    List<favs> allFavs = db.getAllFavs();
                    if (allFavs != null) {
                        nothing.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);


                        // Favorites form the outer loop, so rows come in favorite order and then
                        // JSON order. A favorite whose English text appears in several categories
                        // adds one row for each.
                        for (int i = 0; i < allFavs.size(); i++) {
                            for (int j = 0; j < m_jArry.length(); j++) {
                                JSONObject jo_inside = m_jArry.getJSONObject(j);
                                String en = jo_inside.getString("English");

                                if (allFavs.get(i).getName().toLowerCase().equals(en.toLowerCase())) {

                                    String italian = jo_inside.getString("Italian");

                                    // audioname is the lower-cased category plus the phrase's
                                    // 1-based index in its array. The third "Common" phrase gets
                                    // "common3", which the adapter turns into
                                    // "common/common3.mp3".
                                    DataModel phrase = new DataModel(en, italian, cat_name[k], cat_name[k].toLowerCase() + (j + 1));
                                    locListMain.add(phrase);
                                }
                            }
                        }

                    }

                    // The "nothing" text is shown while no favorite has matched, and the next
                    // category's pass hides it again. After the last category it is therefore
                    // visible only if the list ended empty.
                    if (locListMain.size() < 1) {

                        loading.setVisibility(View.GONE);
                        nothing.setVisibility(View.VISIBLE);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else{
            nothing.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
        // FavAdapterForAll copies locListMain in its constructor, so it has to be built after the
        // list is filled.
        FavAdapterForAll allAdapter = new FavAdapterForAll(FavActivity.this);
        listView = (ListView) findViewById(R.id.fav_list);
        listView.setAdapter(allAdapter);
        // Click event for single list row
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView audio = (TextView) view.findViewById(R.id.audioname);

                AssetFileDescriptor afd = null;

                try {
                    // The row's audioname text holds the asset path, e.g. "common/common3.mp3". If
                    // the asset cannot be opened, afd stays null and nothing plays.
                    afd = getAssets().openFd(audio.getText().toString().toLowerCase());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (afd != null) {
                    final MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // The descriptor is closed right after its offset and length have been
                        // handed to the player.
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

                    // Each tap creates its own player, and this listener frees it once playback
                    // ends.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.release();

                        }
                    });
                }
            }
        });




        return locListMain;

    }

    public ArrayList<DataModel> loadSpeceficJSONFromAsset() {

            // Unlike locListMain, this list is cleared on every call, so each category tap
            // rebuilds it from scratch.
            locList.clear();
        int k = cat_no;
        String json = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.all);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }



        try {
            JSONObject obj = new JSONObject(json);
            // Reads only the array at cat_no, which must be a valid index into cat_name. A
            // JSONException here ends the whole parse, leaving locList as filled up to that point.
            JSONArray m_jArry = obj.getJSONArray(cat_name[k].toLowerCase().toString());


            // Reading all favs from DB
            DatabaseHandler db = new DatabaseHandler(this);
            List<favs> allFavs = db.getAllFavs();
            if (allFavs != null) {


                for (int i = 0; i < allFavs.size(); i++) {
                    for (int j = 0; j < m_jArry.length(); j++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(j);
                        String en = jo_inside.getString("English");

                        if (allFavs.get(i).getName().toLowerCase().equals(en.toLowerCase())) {
                            // The status texts are hidden only once a phrase has matched.
                            loading.setVisibility(View.GONE);
                            nothing.setVisibility(View.GONE);
                            String italian = jo_inside.getString("Italian");

                            DataModel phrase = new DataModel(en, italian, cat_name[k], cat_name[k].toLowerCase() + (j + 1));
                            locList.add(phrase);
                        }
                    }
                }

            }
            if(locList.size()<1){
                loading.setVisibility(View.GONE);
                nothing.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built after locList is filled, because FavAdapter copies the list in its constructor.
        FavAdapter allAdapter = new FavAdapter(FavActivity.this);
        listView = (ListView) findViewById(R.id.fav_list);
        listView.setAdapter(allAdapter);
        // Click event for single list row
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView audio = (TextView) view.findViewById(R.id.audioname);

                AssetFileDescriptor afd = null;

                try {
                    afd = getAssets().openFd(audio.getText().toString().toLowerCase());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (afd != null) {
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

                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.release();

                        }
                    });
                }
            }
        });




return locList;

    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(FavActivity.this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<Categories> createLists = prepareData();
        DataAdapter2 adapter = new DataAdapter2(FavActivity.this, createLists);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates one Categories per entry of cat_name_for_recycler_view, in the same order, so strip
     * positions line up with that array.
     */
    private ArrayList<Categories> prepareData() {

        ArrayList<Categories> categoryList = new ArrayList<>();
        for (int i = 0; i < cat_name_for_recycler_view.length; i++) {
            Categories categories = new Categories();
            categories.setCategory_name(cat_name_for_recycler_view[i]);
            categoryList.add(categories);
        }
        return categoryList;
    }

}
