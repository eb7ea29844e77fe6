/*
 * Binds each DataModel of a category into a row_item2 row that shows the English text and its
 * translation, with a slow-play button and a favourite toggle. getView reuses rows through a
 * ViewHolder kept in the view tag. It re-attaches both click listeners on every bind, so a
 * recycled row acts for its current position. The slow button plays that position's MP3 asset at
 * reduced speed. The favourite button flips the state stored through DatabaseHandler, reading
 * names and saved flags from CategoryDetail.dataModels rather than from this adapter's own list.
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

public class CustomAdapter extends ArrayAdapter<DataModel> {
    /**
     * Playback rate for the slow button: 0.6f plays at 0.6 times normal speed through
     * PlaybackParams.
     */
    float speed =0.6f;
    int cat_id;

    /**
     * Same order as CategoryDetail's list, so cat_id picks the same category name in both places;
     * it must stay within 0 to 43.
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

    public CustomAdapter(ArrayList<DataModel> data, Context context, final int cat_id) {
        super(context, R.layout.row_item2, data);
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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item2, parent, false);
            viewHolder.eng = (TextView) convertView.findViewById(R.id.name);
            viewHolder.russian = (TextView) convertView.findViewById(R.id.russian);
            viewHolder.play=(ImageView) convertView.findViewById(R.id.play);
            viewHolder.slow=(ImageView) convertView.findViewById(R.id.slow);
            viewHolder.fav=(ImageView) convertView.findViewById(R.id.favBtn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // PlaybackParams needs API 23 (M), so the slow button is hidden on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            viewHolder.slow.setVisibility(View.GONE);
        }

        viewHolder.slow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssetManager am = getContext().getResources().getAssets();
                AssetFileDescriptor afd = null;

                // The path is built from the lowercased category and the 1-based position, e.g.
                // cat_id 0 and position 0 give "common/common1.mp3". A missing asset leaves afd
                // null, and the click returns without playing.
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback starts only on API 23 and later, with the slower speed applied
                    // before start. The completion listener releases the player when the clip
                    // ends.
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
                // The stored database state, not dataModel's flag, decides which way to toggle. A
                // favourite is deleted and switches to the like drawable; any other row is added
                // and switches to dislike.
                boolean fav_status=db.checkFav(CategoryDetail.dataModels.get(position).getName().toString());

                if(fav_status){
                    // A RuntimeException while redrawing the icon is ignored, so the database
                    // change after this block still runs.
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
                    // Favourites are stored and checked by English name only, so rows with the
                    // same name share one database entry.
                    db.addFav(new favs(CategoryDetail.dataModels.get(position).getName().toString()));
                }
            }
        }));



            viewHolder.eng.setText(dataModel.getName());
            viewHolder.russian.setText(dataModel.getRussian());

        // The initial icon follows the flag loaded in CategoryDetail: the dislike drawable for a
        // favourite and like otherwise, both tinted with colorPrimary using MULTIPLY.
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
