/*
 * Shows photo thumbnails in a RecyclerView, one row per PhotoItem in the list passed in, and
 * reports taps to a subclass. Each bind loads the item's path through Glide with disk and memory
 * caching turned off, so the image is read again on every bind. onClickItem receives the position
 * bound to the tapped row.
 */
package com.syvatro.photocreator.Gallery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;
import com.syvatro.photocreator.R;

import java.util.List;

public abstract class PhotosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PhotoItem> PhotoData ;
    private Context activity;

    /**
     * The only view type, returned for every position so all rows use adapter_photos.
     */
    private int TYPE_CONTENT = 0x0000089A;

    public PhotosListAdapter(Context context, List<PhotoItem> photos) {
        activity = context;
        PhotoData = photos;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        RelativeLayout lyout_image;

        public PostViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            lyout_image = view.findViewById(R.id.lyout_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photos, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Exceptions thrown while setting up the load are printed, leaving the image view as it
        // was.
        try {
            Glide.with(activity)
                    .load(PhotoData.get(position).getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(((PostViewHolder) holder).iv_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PostViewHolder) holder).lyout_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClickItem(position);
            }
        });
    }

    public abstract void onClickItem(int position);

    @Override
    public int getItemViewType(int position) {

        return TYPE_CONTENT;
    }

    // total count
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any photos are set.
        return PhotoData !=null  ? PhotoData.size() : 0;
    }
}
