// Stand-in for the support library: a GridView that creates, binds and reuses the adapter's holders.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    /**
     * Ignores the flag in this stub, unlike the support library, which uses it to avoid
     * re-measuring when the adapter's contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Framed: a ripple in an AdapterView sends its taps to it.
                VH holder = onCreateViewHolder(parent, 0);
                convertView = new FrameLayout(parent.getContext());
                ((FrameLayout) convertView).addView(holder.itemView);
                convertView.setTag(holder);
            }
            VH holder = (VH) convertView.getTag();
            holder.position = position;
            onBindViewHolder(holder, position);
            return convertView;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
