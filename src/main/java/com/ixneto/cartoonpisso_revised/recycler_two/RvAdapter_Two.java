/*
 * Binds a list of Rvdata_Two items to rv_item_two rows. onCreateViewHolder inflates a row and
 * keeps its name and image views in a ViewHolder, and onBindViewHolder fills them for one position
 * and sets its click listener. Every row loads the same picture, the static
 * MainActivity_Two.imgUrl, through Picasso. A tap starts ClickActivity with the extras imgUrl,
 * name and web_link.
 */
package com.ixneto.cartoonpisso_revised.recycler_two;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneto.cartoonpisso_revised.ClickActivity;
import com.ixneto.cartoonpisso_revised.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each item's name beside the list's image; a tap opens ClickActivity for that item.
 */
public class RvAdapter_Two extends RecyclerView.Adapter<RvAdapter_Two.ViewHolder> {

    private final Context context;
    /**
     * Held by reference and not copied, so getItemCount follows whatever this list holds when
     * asked.
     */
    private final ArrayList<Rvdata_Two> items;

    public RvAdapter_Two(Context context, ArrayList<Rvdata_Two> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself; passing parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the anonymous listener can capture it. Each bind makes a new listener for
        // the current item, so a recycled row opens the item it now shows.
        final Rvdata_Two item = items.get(position);
        holder.name.setText(item.getName());
        Picasso.with(context).load(MainActivity_Two.imgUrl).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the activity needs a task of its own.
                Intent intent = new Intent(context, ClickActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imgUrl", MainActivity_Two.imgUrl);
                intent.putExtra("name", item.getName());
                intent.putExtra("web_link", item.getWeb_link());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }
}
