/*
 * Lists sell listings from PetTradingFloorPresenter in a RecyclerView whose adapter reads dataList
 * directly. initView requests the list, and resultList either replaces dataList or marks the
 * loading layout as failed. The reload listener restarts the request. A tap starts
 * PetTradingMoneyActivity for a result with the order id. onActivityResult then patches the
 * remainder of matching rows in place instead of reloading.
 */
package com.solraro.ys.ran.ui.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.em.LingType;
import com.solraro.ys.ran.model.pet.PetSellDetail;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.pet.presenter.PetTradingFloorPresenter;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading floor (猫崽交易): the sell listings; a tap opens the listing's purchase screen, whose
 * result brings the listing's remainder back.
 */
public class PetTradingFloorActivity extends BaseActivity<PetTradingFloorPresenter> {
    /**
     * Request code for the purchase screen; onActivityResult handles results under this code only.
     */
    private static final int BUY = 1;
    private LoadingLayout ivLoading;
    /**
     * The only data the adapter reads, so every change to it must be followed by a notify call.
     */
    private final List<PetSellDetail> dataList = new ArrayList<>();
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // adapter_text_item must contain iv_title and iv_desc, which Holder looks up.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final PetSellDetail item = dataList.get(position);
            holder.ivTitle.setText(item.getAcquisitionTitle());
            // With remainder 3 and purchase number 10, the text reads 剩余3/10 followed by the unit
            // LingType gives for the listing's type.
            holder.ivDesc.setText(String.format("单价%s元  剩余%d/%d%s", NumberUtil.formatMoney(item.getOrderAmount()),
                    item.getRemainder(), item.getPurchaseNum(), LingType.getWei(item.getType())));
            // A new listener on each bind captures this row's item, so a recycled holder opens the
            // listing it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PetTradingFloorActivity.this, PetTradingMoneyActivity.class);
                    // The order id is sent as extra ID, and the result is matched on that same id.
                    intent.putExtra("ID", item.getOrderId());
                    startActivityForResult(intent, BUY);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    };

    /**
     * Static, so the holder keeps no reference to the activity.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivDesc;

        Holder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivDesc = itemView.findViewById(R.id.iv_desc);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pet_trading_floor;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        RecyclerView ivRecycler = findViewById(R.id.iv_recycler);
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
        ivRecycler.setAdapter(adapter);
        ivLoading = findViewById(R.id.iv_loading);
        ivLoading.addReLoadingListener(new View.OnClickListener() {
            // Retry: returns the layout to its loading state and asks again; the answer arrives in
            // resultList.
            @Override
            public void onClick(View v) {
                ivLoading.onLoading();
                presenter.getList();
            }
        });
        // First load; resultList is called with the outcome.
        presenter.getList();
    }

    public void resultList(List<PetSellDetail> list, boolean isSuccess) {
        // On failure the old rows stay and the loading layout shows its failure state.
        if (!isSuccess) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        dataList.clear();
        // A null list on success leaves the list empty.
        if (list != null) {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled results and results without data.
        if (requestCode != BUY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing ID gives 0, and a missing NUM sets the remainder to 0.
        long id = data.getLongExtra("ID", 0);
        // There is no break, so every row with that order id is updated; if no row matches,
        // nothing changes. For example, a result with ID 42 and NUM 5 sets the remainder of each
        // row with order id 42 to 5 and rebinds that row only.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getOrderId() == id) {
                dataList.get(i).setRemainder(data.getIntExtra("NUM", 0));
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public PetTradingFloorPresenter newPresenter() {
        return new PetTradingFloorPresenter();
    }
}
