/*
 * Binds puzzle images to grid cells and takes each cell's level and lock state from shared
 * preferences at bind time, overwriting what the list items held. The keys are "level_" and
 * "lock_" followed by the position, the same ones PuzzleActivity writes, so each bind reflects
 * progress saved there. Taps go to one optional listener along with the cell's current adapter
 * position.
 */
package app.lorrolin.superwingspuzzle.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lorrolin.superwingspuzzle.R;
import app.lorrolin.superwingspuzzle.model.ImagePuzzle;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lid.lib.LabelImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<ImagePuzzle> items = new ArrayList<>();
    private Context context;
    private SharedPreferences pref;

    public interface OnItemClickListener {
        void onItemClick(View view, ImagePuzzle item, int position);
    }

    public PuzzleAdapter(Context context, List<ImagePuzzle> items) {
        this.context = context;
        this.items = items;
        // The same preferences file both activities open, which links saved progress to this grid.
        this.pref = context.getSharedPreferences(context.getPackageName() + "PREF_KEY", Context.MODE_PRIVATE);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout imageLayout;
        public LabelImageView mainImage;

        public ViewHolder(View itemView) {
            super(itemView);
            imageLayout = (MaterialRippleLayout) itemView.findViewById(R.id.image_layout);
            mainImage = (LabelImageView) itemView.findViewById(R.id.main_image);
        }
    }

    @Override
    public PuzzleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ImagePuzzle item = items.get(position);

        // Unlocking the first item.
        if (position == 0 && item.isLocked()) pref.edit().putBoolean("lock_" + position, false).commit();

        // Setting level and locked status for each item.
        item.setLevel(pref.getInt("level_" + position, 1));
        // A missing lock key keeps the item's current flag, while a missing level key sets the
        // level to 1.
        item.setLocked(pref.getBoolean("lock_" + position, item.isLocked()));

        holder.mainImage.setLabelText("Level " + item.getLevel());
        // The level label shows only on unlocked cells, and locked cells load the locked drawable
        // instead of the puzzle image.
        holder.mainImage.setLabelVisual(!item.isLocked());

        if (item.isLocked()) Picasso.with(context).load(R.drawable.locked).resize(125, 125).into(holder.mainImage);
        else Picasso.with(context).load(item.getFullPath()).resize(125, 125).into(holder.mainImage);

        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so it gives the holder's current
                    // place rather than the position captured at bind.
                    onItemClickListener.onItemClick(view, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, matching the position-based preference keys.
        return position;
    }

    public ImagePuzzle getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
