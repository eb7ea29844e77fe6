/*
 * Backs the favorites list while "All favorites" is selected, reading FavActivity.locListMain
 * directly for the count, the items and each row's contents. The constructor snapshots
 * locListMain, and filter rebuilds the static list from that snapshot, so the adapter must be
 * created after FavActivity has filled the list. Each row's favorite button toggles the phrase in
 * the database by its English name. The row's audioname text holds the asset path that
 * FavActivity's item click handler opens and plays.
 */
package org.telnerix.learnrussianapp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavAdapterForAll extends BaseAdapter {
        Context mContext;
        /**
         * Shared by every getView call and reassigned each time, so it only ever refers to the row
         * being bound.
         */
        ViewHolder holder;

        LayoutInflater inflater;
        private ArrayList<DataModel> arraylist;
        public FavAdapterForAll(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            arraylist = new ArrayList<DataModel>();
            // Copy taken once at construction. filter always restores from it, so rows added to
            // locListMain later by other code are not seen by filter.
            arraylist.addAll(FavActivity.locListMain);
        }
        public class ViewHolder {
            public TextView name;
            public TextView russian;
            public TextView catn;
            public TextView audioname;
            public TextView pron;
            ImageView fav;

        }

        @Override
        public int getCount() {
            // Reads the live static list, which filter replaces in place, rather than the
            // snapshot.
            return FavActivity.locListMain.size();
        }

        @Override
        public DataModel getItem(int position) {
            return FavActivity.locListMain.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated and its views looked up only when there is no recycled view;
            // otherwise the holder stored as the view's tag is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.row_item_search, null);
                holder.audioname = (TextView) view.findViewById(R.id.audioname);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.russian = (TextView) view.findViewById(R.id.russian);
                holder.catn = (TextView) view.findViewById(R.id.catn);
                holder.fav=(ImageView)view.findViewById(R.id.favBtn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Checks the database first, so a phrase already stored is deleted and any other
            // phrase is added, keeping one row per name. The visible list does not change, since
            // locListMain is left as it is.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatabaseHandler dba = new DatabaseHandler(view.getContext());
                    if(dba.checkFav(FavActivity.locListMain.get(position).getName().toString())){
                        dba.deleteFav(FavActivity.locListMain.get(position).getName().toString());
                        notifyDataSetChanged();
                    }else{
                        dba.addFav(new favs(FavActivity.locListMain.get(position).getName().toString()));
                        notifyDataSetChanged();
                    }


                    // Reads every stored favorite back and writes each id and name to the debug
                    // log after the toggle.
                    List<favs> allFavs = dba.getAllFavs();

                    for (favs fav : allFavs) {
                        String log = "Id: " + fav.getID() + " ,Name: " + fav.getName();

                        // Writing favs to log
                        Log.d("Name: ", log);
                    }


                }
            });
            holder.catn.setText(FavActivity.locListMain.get(position).getCat_name());
            // Produces "<lower-cased category>/<audioname>.mp3"; for the fourth Hotel phrase this
            // is "hotel/hotel4.mp3".
            holder.audioname.setText(FavActivity.locListMain.get(position).getCat_name().toLowerCase()+"/"+FavActivity.locListMain.get(position).getAudioname()+".mp3");
            holder.name.setText(FavActivity.locListMain.get(position).getName());

            holder.russian.setText(FavActivity.locListMain.get(position).getRussian());

            return view;
        }

        // Filters the list by name
        public void filter(String charText, TextView empty) {
            // Lower-cases the query in the default locale. An empty query refills locListMain with
            // the full snapshot; any other query keeps only names that contain it as a substring.
            charText = charText.toLowerCase(Locale.getDefault());
            FavActivity.locListMain.clear();
            if (charText.length() == 0) {
                FavActivity.locListMain.addAll(arraylist);
                empty.setVisibility(View.GONE);
            } else {



                for (DataModel wp : arraylist) {
                    empty.setVisibility(View.GONE);
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        FavActivity.locListMain.add(wp);
                        empty.setVisibility(View.GONE);
                    }else if (FavActivity.locListMain.isEmpty()){
                        empty.setVisibility(View.VISIBLE);
                    }
                }




            }

            // The redraw then reads the rebuilt locListMain through getCount and getItem.
            notifyDataSetChanged();
        }
    }
