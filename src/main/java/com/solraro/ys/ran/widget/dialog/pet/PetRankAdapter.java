/*
 * Acts as both the loader and the RecyclerView adapter for a ranking list. getDataList requests
 * the ranks, appends them to dataList and then opens a NewsDialog titled 排行榜 that uses this same
 * adapter. The dialog opens only on a successful reply while the activity is not finishing. A
 * reply refused by the server, or a failed request, shows a toast instead. Each row shows a
 * 1-based rank with the nickname, and a kitten count.
 */
package com.solraro.ys.ran.widget.dialog.pet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.pet.PetRanksModel;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.widget.dialog.NewsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The kitten ranking (排行榜): fetched by getDataList and shown in a dialog over the activity.
 */
public class PetRankAdapter extends RecyclerView.Adapter<PetRankAdapter.ViewHolder> {
    /**
     * The list only grows: each successful getDataList appends to it, so two calls on one adapter
     * list every rank twice.
     */
    private final List<PetRanksModel> dataList = new ArrayList<>();

    public void getDataList(final Activity activity) {
        HttpApi2.getPetRanks(null, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<List<PetRanksModel>> entity = (ResponseEntity<List<PetRanksModel>>) data;
                // This is checked before anything else, so neither a toast nor a dialog is raised
                // on an activity that is going away.
                if (activity.isFinishing()) {
                    return;
                }
                // A false isTrue means the server answered with an error, and its message is shown
                // as a toast.
                if (!entity.isTrue()) {
                    ToastUtil.show(activity, entity.getMsg());
                    return;
                }
                // A null list still opens the dialog, just with no rows.
                if (entity.getData() != null) {
                    dataList.addAll(entity.getData());
                }
                new NewsDialog(activity).setNewTitle("排行榜").setNewAdapter(PetRankAdapter.this).show();
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                ToastUtil.show(activity, e.message);
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PetRanksModel model = dataList.get(position);
        // Position 0 shows as "NO.1", and two spaces separate the rank from the nickname.
        holder.ivTitle.setText("NO." + (position + 1) + "  " + model.getNickName());
        // The count is joined to 只猫崽 with no space, so 3 becomes "3只猫崽".
        holder.ivDesc.setText(model.getKittenNum() + "只猫崽");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivDesc = itemView.findViewById(R.id.iv_desc);
        }
    }
}
