/*
 * RecyclerView adapter that turns a list of image locations into one ImageView row each, using
 * Picasso to load them. Locations that contain "http" are loaded as web URLs, and all other
 * strings are treated as local file paths.
 */
package com.calvoro.petronascustomers.ui.account.profile;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.calvoro.petronascustomers.R;

import java.io.File;
import java.util.List;

public final class PhotosAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, not copied, so later changes by the caller show up in
     * getItemCount and onBindViewHolder.
     */
    List<String> photoUrls;

    public PhotosAdapter(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_account_photos, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        String url = photoUrls.get(position);
        Context context = photoViewHolder.itemView.getContext();
        ImageView imageView = photoViewHolder.photoView;
        // A null entry loads nothing, so the recycled ImageView keeps whatever image it last
        // showed.
        if (url != null) {
            if (url.contains("http") || url.contains("https")) {
                // Spaces are escaped for the request, for example "a b.jpg" becomes "a%20b.jpg";
                // other characters pass through unchanged.
                String formattedUrl = url.replaceAll(" ", "%20");
                Picasso.with(context).load(formattedUrl).into(imageView, null);
            } else {
                // A string without "http" is wrapped as a file URI, so "/sdcard/p.jpg" loads from
                // local storage.
                Picasso.with(context).load(Uri.fromFile(new File(url))).into(imageView, null);
            }
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per holder so that binding does not search the layout
            // again.
            photoView = itemView.findViewById(R.id.imageView_customers_photo);
        }
    }
}
