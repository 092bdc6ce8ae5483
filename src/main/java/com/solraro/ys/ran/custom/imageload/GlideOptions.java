/*
 * Carries the settings of one ImageLoader call, gathered through the fluent Builder and fixed in
 * final fields by the private constructor; ImageLoader reads these package-private fields
 * directly.
 */
package com.solraro.ys.ran.custom.imageload;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * What one ImageLoader call loads (a URL or a file), where it goes and how it is cached.
 */
public class GlideOptions {
    final String url;
    final File file;
    final ImageView imageView;
    final DiskCacheStrategy diskCacheStrategy;
    final DownListener downListener;

    private GlideOptions(Builder builder) {
        url = builder.url;
        file = builder.file;
        imageView = builder.imageView;
        diskCacheStrategy = builder.diskCacheStrategy;
        downListener = builder.downListener;
    }

    /**
     * Picks what Glide loads: the file when one was set, else the URL, so setting both loads the
     * file; with neither set the result is null.
     */
    Object source() {
        return file != null ? file : url;
    }

    public static class Builder {
        private String url;
        private File file;
        private ImageView imageView;
        /**
         * AUTOMATIC unless the caller picks another strategy.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        private DownListener downListener;

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setDownListener(DownListener downListener) {
            this.downListener = downListener;
            return this;
        }

        /**
         * Copies the builder's current values, so the builder can be changed and built again
         * without touching options already made.
         */
        public GlideOptions builder() {
            return new GlideOptions(this);
        }
    }
}
