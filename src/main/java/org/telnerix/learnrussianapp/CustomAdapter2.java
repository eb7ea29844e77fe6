/*
 * Binds each DataModel of a category into a row_item_card_big card with the English text, its
 * translation, a slow-play button and a favourite toggle. CategoryDetail swaps it with
 * CustomAdapter over the same list. Rows are recycled through a ViewHolder stored in the view tag,
 * and both click listeners are set again on each bind so a reused card acts for its current
 * position. The slow button plays the position's MP3 asset at reduced speed. The favourite button
 * toggles the DatabaseHandler entry and the icon, reading names and flags from
 * CategoryDetail.dataModels.
 */
package org.telnerix.learnrussianapp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

public class CustomAdapter2 extends ArrayAdapter<DataModel> {
    /**
     * The slow button's PlaybackParams speed: 0.6f is 0.6 times normal rate.
     */
    float speed =0.6f;
    int cat_id;

    /**
     * Must match CategoryDetail's order, since cat_id indexes both arrays; valid values are 0 to
     * 43.
     */
    final String[] cat_name={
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
            "Flower and Plants"
    };


    private  static class ViewHolder {
        TextView eng;
        TextView russian;
        ImageView play;
        ImageView slow;
        ImageView fav;

    }

    private ArrayList<DataModel> dataSet;
    Context mContext;

    public CustomAdapter2(ArrayList<DataModel> data, Context context, final int cat_id) {
        // The layout id given here is the same one getView inflates for new cards.
        super(context, R.layout.row_item_card_big, data);
        this.dataSet = data;
        this.mContext=context;
        this.cat_id=cat_id;


    }
    private int lastPosition = -1;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final  ViewHolder viewHolder; // view lookup cache stored in tag


        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item_card_big, parent, false);
            viewHolder.eng = (TextView) convertView.findViewById(R.id.name);
            viewHolder.russian = (TextView) convertView.findViewById(R.id.russian);
            viewHolder.play=(ImageView) convertView.findViewById(R.id.play);
            viewHolder.slow=(ImageView) convertView.findViewById(R.id.slow);
            viewHolder.fav=(ImageView) convertView.findViewById(R.id.favBtn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Below API 23 there is no PlaybackParams, so the slow button is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            viewHolder.slow.setVisibility(View.GONE);
        }

        viewHolder.slow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssetManager am = getContext().getResources().getAssets();
                AssetFileDescriptor afd = null;

                // The asset name comes from the lowercased category and position + 1, e.g. cat_id
                // 7 and position 4 give "food/food5.mp3". If openFd throws, afd stays null and the
                // click ends without a player.
                String filename=cat_name[cat_id].toString().toLowerCase()+"/"+cat_name[cat_id].toString().toLowerCase()+(position+1)+".mp3";
                try {
                    afd = am.openFd(filename.toString().toLowerCase());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (afd == null) {
                    return;
                }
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
                // Only API 23 and later set the slow speed and start; the player is freed in its
                // completion listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                    player.start();

                }else{
                    viewHolder.slow.setVisibility(View.GONE);
                }

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.release();
                    }
                });
            }
        });
        viewHolder.fav.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context=view.getContext();
                DatabaseHandler db=new DatabaseHandler(context);
                // The direction of the toggle is read fresh from the database for that name, not
                // from the bound model. Removing shows the like drawable and clears the flag;
                // adding shows dislike and sets it.
                boolean fav_status=db.checkFav(CategoryDetail.dataModels.get(position).getName().toString());

                if(fav_status){
                    // Icon errors raised as RuntimeException are swallowed, so the following
                    // deleteFav or addFav call is still reached.
                    try {
                        Glide
                                .with(mContext)
                                .load(R.drawable.like)
                                .into(viewHolder.fav);
                        dataModel.setFav_status(false);
                        viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    }catch (RuntimeException e){}
                    db.deleteFav(CategoryDetail.dataModels.get(position).getName().toString());
                }else{
                    try {
                        Glide
                                .with(mContext)
                                .load(R.drawable.dislike)
                                .into(viewHolder.fav);
                        dataModel.setFav_status(true);
                        viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    }catch (RuntimeException e){}
                    // The favs entry holds only the English name, which is also the key checkFav
                    // and deleteFav use.
                    db.addFav(new favs(CategoryDetail.dataModels.get(position).getName().toString()));
                }
            }
        }));



        viewHolder.eng.setText(dataModel.getName());
        viewHolder.russian.setText(dataModel.getRussian());

        // The icon is set from the flag CategoryDetail loaded or a later toggle changed: dislike
        // when it is a favourite, like otherwise, each tinted with colorPrimary through MULTIPLY.
        boolean fav_status=CategoryDetail.dataModels.get(position).isFav_status();
        try {
            if (fav_status) {
                Glide
                        .with(mContext)
                        .load(R.drawable.dislike)
                        .into(viewHolder.fav);
                viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                Glide
                        .with(mContext)
                        .load(R.drawable.like)
                        .into(viewHolder.fav);
                viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }catch (RuntimeException e){}
        // Return the completed view to render on screen
        return convertView;
    }
}
