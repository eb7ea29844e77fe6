/*
 * Stand-in for the support library's RecyclerView, which no registry here serves. A small working
 * form: one row per adapter item, created and bound through the adapter and bound again on
 * notifyDataSetChanged, laid out in a scrolling line in the layout manager's orientation. Rows are
 * not recycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private boolean reverseLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
    }

    /**
     * Ignored here, whereas the library uses this flag to skip relayout when adapter contents
     * change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only a LinearLayoutManager is accepted here, whereas the library takes any
        // LayoutManager.
        LinearLayoutManager linear = (LinearLayoutManager) layout;
        boolean horizontal = linear.orientation == LinearLayoutManager.HORIZONTAL;
        reverseLayout = linear.reverseLayout;
        rows.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ViewGroup scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        if (rows.getParent() != null) {
            ((ViewGroup) rows.getParent()).removeView(rows);
            removeAllViews();
        }
        scroller.addView(rows);
        addView(scroller);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rows.removeAllViews();
        holders.clear();
        bindAll();
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        while (holders.size() > adapter.getItemCount()) {
            rows.removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i == holders.size()) {
                // Always asks for view type 0, whereas the library passes
                // getItemViewType(position).
                ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
                holders.add(holder);
                rows.addView(holder.itemView, reverseLayout ? 0 : i);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // Binds at once here, whereas the library only schedules a relayout.
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
