/*
 * Feeds a ListView from a list of DataModel rows in which some positions are marked as separators.
 * addSeparatorItem appends a row and records its index, and getItemViewType reads that record so
 * getView inflates a different layout for those rows. ListView then recycles views per type. Each
 * bound row slides in from below or from above depending on scroll direction. filter rebuilds the
 * search list shared through SearchAllScreen from this adapter's own rows.
 */
package org.telnerix.learnrussianapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class AdapterWithSeparator  extends ArrayAdapter<DataModel> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private  static  final  int TYPE_MAX_COUNT=2;
    private ArrayList<DataModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView eng;
        TextView russian;
    }

    public AdapterWithSeparator(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item2, data);
        this.dataSet = data;
        this.mContext=context;

    }

    /**
     * Indexes of separator rows in dataSet. Each index is the list size minus one at the moment
     * the row was appended, so it matches its row only while no earlier row is removed or
     * inserted.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    public void addSeparatorItem(final DataModel item) {
        dataSet.add(item);
        mSeparatorsSet.add(dataSet.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    /**
     * Two view types let ListView keep separate recycle pools, so a convertView handed to getView
     * was inflated for the same type and its ViewHolder fields fit that layout.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }


    private int lastPosition = -1;

    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag


        if (convertView == null) {
            viewHolder = new ViewHolder();
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item2, parent, false);
                    viewHolder.eng = (TextView) convertView.findViewById(R.id.name);
                    viewHolder.russian = (TextView) convertView.findViewById(R.id.russian);
                    break;
                case TYPE_SEPARATOR:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item_card_big, parent, false);
                    viewHolder.eng = (TextView) convertView.findViewById(R.id.name);
                    viewHolder.russian = (TextView) convertView.findViewById(R.id.russian);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The direction comes from the previously bound position: after row 4, row 5 uses
        // up_from_bottom and row 3 uses down_from_top. lastPosition starts at -1, so row 0 slides
        // up.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                viewHolder.eng.setText(dataModel.getName());
                viewHolder.russian.setText(dataModel.getRussian());
                break;
            case TYPE_SEPARATOR:

                break;
        }
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * The query and each name are lowercased with the default locale, so matching ignores case. An
     * empty query copies every row back; otherwise a row is kept when its name contains the query,
     * e.g. "he" keeps "Hello". Results go into SearchAllScreen.dataModels, while dataSet stays the
     * source that each call scans.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        SearchAllScreen.dataModels.clear();
        if (charText.length() == 0) {
            SearchAllScreen.dataModels.addAll(dataSet);
        } else {
            for (DataModel dataModel : dataSet) {
                if (dataModel.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    SearchAllScreen.dataModels.add(dataModel);
                }
            }
        }
        notifyDataSetChanged();
    }
}
