/*
 * Backs the favorites list while a single category is selected, reading FavActivity.locList
 * directly for the count, the items and each row's contents. The constructor copies locList into
 * arraylist, and filter rebuilds locList from that copy, so the adapter must be created after the
 * list is filled. Each row's favorite button toggles the phrase in the database by name. The row's
 * audioname text carries the asset path that FavActivity's click handler plays.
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

public class FavAdapter  extends BaseAdapter {
    Context mContext;
    /**
     * Holds whichever row holder getView used last; every call reassigns it.
     */
    ViewHolder holder;

    LayoutInflater inflater;
    private ArrayList<DataModel> arraylist;
    public FavAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        arraylist = new ArrayList<DataModel>();
        // This snapshot is what filter works from; changes made to locList outside filter never
        // reach it.
        arraylist.addAll(FavActivity.locList);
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
        // The count comes from the live static list, not the snapshot, so it shrinks and grows as
        // filter runs.
        return FavActivity.locList.size();
    }

    @Override
    public DataModel getItem(int position) {
        return FavActivity.locList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view carries its holder as a tag, so the findViewById lookups run only when a
        // row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_item_search, null);
            holder.audioname = (TextView) view.findViewById(R.id.audioname);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.russian = (TextView) view.findViewById(R.id.russian);
            holder.catn = (TextView) view.findViewById(R.id.catn);
            holder.pron = (TextView) view.findViewById(R.id.pron);
            holder.fav=(ImageView)view.findViewById(R.id.favBtn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Toggles by name: an existing favorite is deleted, and anything else is added. The row
        // stays because locList is unchanged; notifyDataSetChanged only redraws.
        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler dba = new DatabaseHandler(view.getContext());
                if(dba.checkFav(FavActivity.locList.get(position).getName().toString())){
                    dba.deleteFav(FavActivity.locList.get(position).getName().toString());
                    notifyDataSetChanged();
                }else{
                    dba.addFav(new favs(FavActivity.locList.get(position).getName().toString()));
                    notifyDataSetChanged();
                }


                List<favs> allFavs = dba.getAllFavs();

                for (favs fav : allFavs) {
                    String log = "Id: " + fav.getID() + " ,Name: " + fav.getName();

                    // Writing favs to log
                    Log.d("Name: ", log);
                }


            }
        });
        holder.catn.setText(FavActivity.locList.get(position).getCat_name());
        // Builds "<category>/<audioname>.mp3", e.g. "hotel/hotel4.mp3", which is the asset path
        // FavActivity opens on a row tap.
        holder.audioname.setText(FavActivity.locList.get(position).getCat_name().toLowerCase()+"/"+FavActivity.locList.get(position).getAudioname()+".mp3");
        holder.name.setText(FavActivity.locList.get(position).getName());

        holder.russian.setText(FavActivity.locList.get(position).getRussian());
        holder.pron.setText(FavActivity.locList.get(position).getPron());

        return view;
    }

    // Filters the list by name
    public void filter(String charText, TextView empty) {
        // Matching is a case-insensitive substring test on the English name in the default locale.
        // An empty string restores the whole snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        FavActivity.locList.clear();
        if (charText.length() == 0) {
            FavActivity.locList.addAll(arraylist);
            empty.setVisibility(View.GONE);
        } else {
            for (DataModel wp : arraylist) {
                empty.setVisibility(View.GONE);
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    FavActivity.locList.add(wp);
                    empty.setVisibility(View.GONE);
                }else if (FavActivity.locList.isEmpty()){
                    empty.setVisibility(View.VISIBLE);
                }
            }


        }

        notifyDataSetChanged();
    }
}
