/*
 * Shows menu rows in a RecyclerView, each filled from a MenuItem with a picture, name, price,
 * category and description. All rows share one layout and one holder type. Binding resolves the
 * picture as a drawable by name, and a tap on the picture hands that name, the view and the row's
 * position to the OnItemClickListener given at construction.
 */
package com.mirenor.hdsatelliteview.earthmap.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.OnItemClickListener;

import java.util.List;

class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Every element must be a MenuItem, because onBindViewHolder casts each one.
     */
    private final List<Object> items;
    private OnItemClickListener clickListener;



    public MenuAdapter(Context context, List<Object> menuItems,
                       OnItemClickListener clickListener) {
            this.context = context;
        items = menuItems;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
       // Every row uses the menu item layout
       items.get(position);
       // onCreateViewHolder ignores this 0, and the check in onBindViewHolder passes for every
       // row.
       return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != 1) {

                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                final MenuItem menuItem = (MenuItem) items.get(position);
                final String imageName= menuItem.getImage();
                // getIdentifier gives 0 when this package has no drawable of that name; the name
                // itself, not the id, is what a tap later passes on.
                int resource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                menuItemViewHolder.image.setImageResource(resource);
                menuItemViewHolder.name.setText(menuItem.getName());
                menuItemViewHolder.price.setText(menuItem.getPrice());
                menuItemViewHolder.category.setText(menuItem.getCategory());
                menuItemViewHolder.description.setText(menuItem.getDescription());

                // position is the one captured at bind time; any exception from the handler, a
                // null clickListener included, is caught and printed.
                menuItemViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            clickListener.onItemClicked(v,position,imageName);

                        }catch (Exception e){
                            e.printStackTrace();

                        }
                    }
                });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_container, parent, false);
        return new MenuItemViewHolder(view);

    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name, price, category, description;

        /**
         * Each child view is found once here, so rebinding a recycled holder only sets values.
         */
        MenuItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.menu_item_image);
            name = view.findViewById(R.id.menu_item_name);
            price = view.findViewById(R.id.menu_item_price);
            category = view.findViewById(R.id.menu_item_category);
            description = view.findViewById(R.id.menu_item_description);
        }
    }




}
