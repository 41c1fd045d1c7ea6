/*
 * Lists photo folders in a RecyclerView, each row showing the folder's name, its item count and a
 * thumbnail of its first item. The adapter keeps the list it was given and reads it again on every
 * bind. A tap on a row's image area passes the bound position to onClickItem, which a subclass
 * must supply.
 */
package com.syvatro.photocreator.Gallery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jiajunhui.xapp.medialoader.bean.PhotoFolder;
import com.syvatro.photocreator.R;

import java.util.List;

public abstract class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PhotoFolder> FolderData ;
    private Context activity;

    /**
     * Returned for every position, so all rows share one view type and one layout.
     */
    private int TYPE_CONTENT = 0x0000089A;

    public FolderListAdapter(Context context, List<PhotoFolder> folders) {
        activity = context;
        FolderData = folders;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_foldername,tv_foldersize;

        RelativeLayout lyout_image;

        public PostViewHolder(View view) {
            super(view);
            tv_foldername = view.findViewById(R.id.tv_folder);
            tv_foldersize = view.findViewById(R.id.tv_folder2);

            iv_image = view.findViewById(R.id.iv_image);
            lyout_image = view.findViewById(R.id.lyout_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photosfolder, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever builds PostViewHolder.
        PostViewHolder postHolder = (PostViewHolder) holder;
        try {

            // Concatenating with an empty string shows a null name as the text null instead of
            // throwing.
            postHolder.tv_foldername.setText(""+FolderData.get(position).getName());

            postHolder.tv_foldersize.setText(""+FolderData.get(position).getItems().size());

            // The first item's path is the thumbnail, loaded with both caches skipped; for an
            // empty folder get(0) throws, the catch prints it, and the name and count set above
            // stay in place.
            Glide.with(activity)
                    .load(FolderData.get(position).getItems().get(0).getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(postHolder.iv_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try so a row stays clickable even when its thumbnail fails; the listener
        // reports the position captured at bind time.
        postHolder.lyout_image.setOnClickListener(new View.OnClickListener() {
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
        return FolderData !=null  ? FolderData.size() : 0;
    }
}
