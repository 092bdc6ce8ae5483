/*
 * Binds poster pages for the banner using two layouts chosen by each entry's pageType. Type 0
 * places the QR image over the poster background using percent margins and width from the entry.
 * Any other type uses a pet layout that also shows the current user's avatar and nickname. One QR
 * bitmap, generated on the first non-empty refresh from the first entry's invitation URL, is
 * shared by every page. Each bind records the page's content view by position so the activity can
 * render the current page to an image.
 */
package com.solraro.ys.ran.ui.spread.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.PercentLayout;
import com.solraro.ys.ran.model.PosterInfoEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.utils.QrUtils;
import com.solraro.ys.ran.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpreadMoreQrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PosterInfoEntity> dataList = new ArrayList<>();
    private Context context;
    /**
     * Created once and never regenerated, so later refreshes reuse the first QR even if the URL
     * differs.
     */
    private Bitmap bitmap;
    /**
     * Indexed by adapter position, with null where a position has not been bound yet.
     */
    private List<View> views = new ArrayList<>();

    public SpreadMoreQrAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Any viewType other than 0 gets the pet layout and its holder.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_spread_more_qr_item, parent, false);
            return new ViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_spread_more_pet_item, parent, false);
        return new PetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterInfoEntity posterInfoEntity = dataList.get(position);
        View contentView = null;
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            ImageLoader.getInstance().loadImage(context,
                    GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(posterInfoEntity.getPosterBack()))
                            .setImageView(h.ivImg)
                            .builder()
            );
            // The QR's top, left and width come from the entry as percentages, so it lands in the
            // same spot on the background at any page size. This cast requires ivQr's parent to be
            // a PercentLayout.
            PercentLayout.LayoutParams qrLayoutParams = (PercentLayout.LayoutParams) h.ivQr.getLayoutParams();
            qrLayoutParams.setMarginTopPercent(posterInfoEntity.getPosterTop());
            qrLayoutParams.setMarginLeftPercent(posterInfoEntity.getPosterLeft());
            qrLayoutParams.setWidthPercent(posterInfoEntity.getPosterWidth());
            h.ivQr.setLayoutParams(qrLayoutParams);
            h.ivQr.setImageBitmap(bitmap);
            // For this layout the captured area is the inner constraint layout rather than the
            // whole item view.
            contentView = h.ivCon;
        }
        if (holder instanceof PetViewHolder) {
            PetViewHolder h = (PetViewHolder) holder;
            ImageLoader.getInstance().loadImage(context,
                    GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(posterInfoEntity.getPosterBack()))
                            .setImageView(h.ivImg)
                            .builder()
            );
            h.ivQr.setImageBitmap(bitmap);
            UserEntity userEntity = AppUser.getUserEntity();
            // When no user is logged in, the avatar and nickname are left as they were in the
            // holder.
            if (userEntity != null) {
                ImageLoader.getInstance().loadImage(context,
                        GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(userEntity.getPortraitUrl()))
                                .setImageView(h.ivAvatar)
                                .builder()
                );
                h.ivNickname.setText("我是" + userEntity.getNickName() + " 邀你来养猫!");
            }
            // For the pet layout the whole item view is captured.
            contentView = h.itemView;
        }
        // This keeps the bound content view per position so the activity can capture it. Positions
        // may be bound in any order; the slots of those not bound yet hold null.
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, contentView);
    }

    /**
     * Null, or IndexOutOfBoundsException past the last bound position, if the position has not
     * been bound yet.
     */
    public View getPositionView(int position) {
        return views.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's pageType selects the holder type in onCreateViewHolder.
        return dataList.get(position).getPageType();
    }

    public void onRefresh(List<PosterInfoEntity> list) {
        // A null or empty list is ignored and the previous data is kept.
        if (list != null && list.size() != 0) {
            dataList.clear();
            dataList.addAll(list);
            if (bitmap == null) {
                // The QR is a square of half the screen width, for example 540 × 540 px on a 1080
                // px wide screen.
                int size = SizeUtil.getScreenWidth() / 2;
                bitmap = QrUtils.createQr(list.get(0).getInvitationUrl(), size, size);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for the type 0 layout; ivCon is the area the activity captures.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public ImageView ivQr;
        public ConstraintLayout ivCon;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivQr = itemView.findViewById(R.id.iv_qr);
            ivCon = itemView.findViewById(R.id.iv_share_img);
        }
    }

    /**
     * Holder for the pet layout, with the avatar, QR and nickname views shown over the background
     * image.
     */
    class PetViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        RoundedImageView ivAvatar;
        RoundedImageView ivQr;
        TextView ivNickname;

        public PetViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.dp_img);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivQr = itemView.findViewById(R.id.dp_qr);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
        }
    }
}
