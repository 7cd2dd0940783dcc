/*
 * Feeds a grid one cell per Item, filling each cell of the grid_item layout with the item's
 * drawable and name. setmItems swaps in a whole list and tells the grid to redraw; until it is
 * called the adapter reports zero cells.
 */
package daltavo.com.daltavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter that shows the image and the name of each item.
 */
public class BirthdayPackageImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<Item> mItems = new ArrayList<>();

    public BirthdayPackageImageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show only after another
     * notifyDataSetChanged; passing null makes getCount throw.
     */
    public void setmItems(List<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is given; a recycled cell is overwritten by both
        // setters below, so no stale image or name remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        }
        Item item = mItems.get(position);
        ((ImageView) convertView.findViewById(R.id.itemImage)).setImageResource(item.getDrawableId());
        ((TextView) convertView.findViewById(R.id.itemName)).setText(item.getName());
        return convertView;
    }
}
