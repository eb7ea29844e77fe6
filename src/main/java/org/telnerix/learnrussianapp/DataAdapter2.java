package org.telnerix.learnrussianapp;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Horizontal category strip for the favourites screen; exactly one row is drawn as selected,
 * tracked by row_index.
 */
public class DataAdapter2 extends RecyclerView.Adapter<DataAdapter2.ViewHolder> {
    int row_index = 0;
    private Context context;

    int lastPosition = -1;
    private ArrayList<Categories> category;

    public DataAdapter2(Context context, ArrayList<Categories> category) {
        this.category = category;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row inflates cat_layout_infav, whose cat_name TextView is looked up by ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_layout_infav, parent, false);


        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.name.setText(category.get(position).getCategory_name());

        lastPosition = position;


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clicking a row records it as selected and rebinds every row, so the previously
                // selected row returns to the unselected style.
                row_index = position;
                notifyDataSetChanged();


                // position 0 is "All favorites", the rest map to categories
                if (position > 0) {

                    ((FavActivity) context).cat_no = position-1;
                    ((FavActivity) context).loadSpeceficJSONFromAsset();

                } else {
                    ((FavActivity) context).loadJSONFromAsset();


                }


            }
        });

        // row_index is used because when item row is clicked we want to change color of that row only

        if (row_index == position) {
            // Selected row: shapecard2 background with white text.
            holder.name.setBackgroundResource(R.drawable.shapecard2);

            holder.name.setTextColor(Color.parseColor("#ffffff")); // If row click is true then it's color will change to white

        } else {
            // Unselected rows are reset explicitly because recycled holders may still carry the
            // selected style.
            holder.name.setBackgroundResource(R.drawable.shapecard);
            holder.name.setTextColor(Color.parseColor("#000000")); // In all other unselected row, the color will be black

        }


    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    /**
     * Holds the single category label of a row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.cat_name);
        }
    }

}
