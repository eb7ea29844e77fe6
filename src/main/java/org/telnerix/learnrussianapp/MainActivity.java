/*
 * Builds one simple list row for each entry of the categories string array. A tap on a row starts
 * CategoryDetail with the row's position as the int extra "cat_id". A tap on the favorites view
 * starts FavActivity with no extras.
 */
package org.telnerix.learnrussianapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher screen: lists the categories in cat_name order and opens the favourites screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the two lookups below, because the categories list and the
        // favorites view are found in this layout.
        setContentView(R.layout.activity_main);

        ListView listView = (ListView) findViewById(R.id.categories);
        // Rows keep the order of the array, so a tap on its first entry sends cat_id 0.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
        // The position is the cat_id that CategoryDetail reads.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, CategoryDetail.class).putExtra("cat_id", position));
            }
        });

        findViewById(R.id.favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavActivity.class));
            }
        });
    }
}
