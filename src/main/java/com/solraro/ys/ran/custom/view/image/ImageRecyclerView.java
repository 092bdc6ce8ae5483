/*
 * Shows up to MAX chosen pictures in a three-column grid, each cropped to fill its cell. The
 * adapter reads dataList directly: positions below its size are pictures, and the position equal
 * to its size is the add cell while there is room. Tapping the add cell calls the OnAddListener,
 * which is expected to supply a picture through addImage; tapping a picture removes it. Both paths
 * refresh the whole grid with notifyDataSetChanged. getImageList returns the live list, so the
 * caller sees, and can change, the same data the grid shows.
 */
package com.solraro.ys.ran.custom.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.utils.SizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the pictures of a post being written, up to MAX, with an add cell after them that
 * asks the OnAddListener for a picture; a tap on a picture removes it.
 */
public class ImageRecyclerView extends RecyclerView {
    public static final int MAX = 9;
    private final List<ImageData> dataList = new ArrayList<>();
    private OnAddListener onAddListener;

    public interface OnAddListener {
        void onAdd();
    }

    /**
     * One picture: type 2 a local file still to upload, 1 an uploaded one with its url.
     */
    public static class ImageData {
        /**
         * The constructor always sets 2; only setType or a direct write to this public field
         * changes it.
         */
        public int type;
        private File file;
        private String url;
        private int width;
        private int height;

        public ImageData(File file, int width, int height) {
            this.type = 2;
            this.file = file;
            this.width = width;
            this.height = height;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public ImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Every cell is 100 dp high; its width fills one of the three columns.
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtil.dp2px(100)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                // This position exists only while getItemCount added the extra cell, that is while
                // fewer than MAX pictures are held.
                if (position == dataList.size()) {
                    image.setImageResource(R.drawable.ic_image_add);
                    image.setOnClickListener(v -> {
                        if (onAddListener != null) onAddListener.onAdd();
                    });
                    return;
                }
                ImageData data = dataList.get(position);
                ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance()
                        .setFile(data.getFile()).setUrl(data.getUrl()).setImageView(image).builder());
                image.setOnClickListener(v -> {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows the holder after earlier removals.
                    dataList.remove(holder.getAdapterPosition());
                    getAdapter().notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                // Example: 4 pictures give 5 cells (4 plus the add cell); at 9 pictures the count
                // stays 9 and the add cell disappears.
                return dataList.size() < MAX ? dataList.size() + 1 : MAX;
            }
        });
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public void addImage(ImageData data) {
        // A picture beyond MAX is dropped without any sign to the caller.
        if (dataList.size() < MAX) {
            dataList.add(data);
            getAdapter().notifyDataSetChanged();
        }
    }

    public List<ImageData> getImageList() {
        return dataList;
    }
}
