/*
 * Binds a RecyclerView list of reward tasks. Each row shows a state view styled by StatusType, the
 * task number, the price, the user's avatar and nickname, the receive and submit times and a
 * complaint label. Taps on a row open the task screen, the user's home or the dispute screen. Rows
 * arrive through onRefresh, which replaces the list, and through onLoad, which appends a page.
 * deleteResult drops the row at deletePos once a delete reply comes back. The Context captured
 * when the first holder is created is shared by every click handler and image load.
 */
package com.solraro.ys.ran.ui.reward.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.config.StatusType;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.em.TaskState;
import com.solraro.ys.ran.model.RewardTaskListEntity;
import com.solraro.ys.ran.ui.dispute.DisputeTaskMerchantActivity;
import com.solraro.ys.ran.ui.reward.RewardTaskActivity;
import com.solraro.ys.ran.ui.reward.fragment.RewardTaskListFragment;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardTaskListAdapter extends RecyclerView.Adapter<RewardTaskListAdapter.ViewHolder> implements MyAdapterData<RewardTaskListEntity> {
    private List<RewardTaskListEntity> dataList = new ArrayList<>();
    /**
     * A single StatusType serves every row; it styles each row's state view from its task,
     * completion, complaint and examine values.
     */
    private StatusType statusType = new StatusType();
    /**
     * Index of the row awaiting a delete reply, where -1 means none; deleteResult reads it and
     * always resets it to -1.
     */
    private int deletePos = -1;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind, so it
     * is set by the time the handlers and image loads in onBindViewHolder use it.
     */
    private Context context;
    private RewardTaskListFragment fragment;

    public RewardTaskListAdapter(RewardTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_task_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        if (context == null) {
            context = parent.getContext();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Final so the listeners below capture this row's entity. Every listener is replaced on
        // each bind, so a recycled holder never opens a previous row's task.
        final RewardTaskListEntity data = dataList.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardTaskActivity.class);
                intent.putExtra("TASK_ID", data.getTaskId());
                context.startActivity(intent);
            }
        });
        int taskStatus = data.getTaskStatus();
        int completeType = data.getCompleteType();
        int complaintType = data.getComplaintType();
        statusType.setTaskStatusBackground(taskStatus, completeType, complaintType, data.getExamineType(), viewHolder.ivState,true);
        viewHolder.ivTaskId.setText("任务号"+data.getTaskId());
        viewHolder.ivPrice.setText(NumberUtil.formatMoney(data.getRewardPrice().longValue())+"元");
        ImageLoader.getInstance().loadImage(context, GlideOptions.Builder.newInstance().setImageView(viewHolder.ivAvatar).setUrl(AppConfig.getImagePath(data.getUserUrl())).builder());
        viewHolder.ivNickname.setText(data.getUserNickName());
        viewHolder.ivNickname.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toUserHome(context, data.getUserUid());
            }
        });
        viewHolder.ivAvatar.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toUserHome(context, data.getUserUid());
            }
        });
        // Only statuses past JOBS get the detail button. Both branches set visibility because
        // holders are recycled and would otherwise keep the previous row's state.
        if (taskStatus > TaskState.JOBS.getValue()) {
            viewHolder.ivDetail.setVisibility(View.VISIBLE);
            viewHolder.ivDetail.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, RewardTaskActivity.class);
                    intent.putExtra("TASK_ID", data.getTaskId());
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.ivDetail.setVisibility(View.GONE);
        }
        viewHolder.ivReceiveTiem.setText(DateUtil.timeToDate(data.getReceiveDate(), null, "2000/00/00 00:00"));
        // Same threshold as the detail button: the submit-time container appears only for statuses
        // above JOBS.
        if (taskStatus > TaskState.JOBS.getValue()) {
            viewHolder.ivSubmit.setText(DateUtil.timeToDate(data.getSubmitDate(), null, "2000/00/00 00:00"));
            viewHolder.ivSubmitFa.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivSubmitFa.setVisibility(View.GONE);
        }
        // 0 hides the complaint label, while 1 and 2 show it with in-progress or finished text.
        // Any other value leaves the label as the recycled holder last had it.
        switch (complaintType) {
            case 0:
                viewHolder.ivTouShu.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ivTouShu.setText("投诉中");
                viewHolder.ivTouShu.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.ivTouShu.setText("投诉结束");
                viewHolder.ivTouShu.setVisibility(View.VISIBLE);
                break;
        }
        viewHolder.ivTouShu.setSelected(true);
        // The label opens the dispute screen for this task. The listener is set even when the
        // label is gone, where it cannot be tapped.
        viewHolder.ivTouShu.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, DisputeTaskMerchantActivity.class);
                intent.putExtra("TASK_ID", data.getTaskId());
                context.startActivity(intent);
            }
        });
        viewHolder.ivDelete.setVisibility(View.GONE);


    }

    /**
     * Receives the outcome of a delete request. On success the row at deletePos is removed and the
     * rows from there on are rebound so their positions refresh. With 5 rows and deletePos 2,
     * entry 2 is dropped, then notifyItemRangeChanged gets start 2 and count 3. deletePos must be
     * a valid index whenever success is true.
     */
    public void deleteResult(boolean success) {
        if (success) {
            int size = dataList.size();
            dataList.remove(deletePos);
            notifyItemRemoved(deletePos);
            notifyItemRangeChanged(deletePos, size - deletePos);
        }
        deletePos = -1;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onRefresh(List<RewardTaskListEntity> list) {
        // Replaces the whole list, and a null list just empties it; notifyDataSetChanged then
        // rebinds every visible row.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<RewardTaskListEntity> list) {
        // A null or empty page changes nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        // The old count is where insertion starts: with 10 rows and a page of 5, positions 10 to
        // 14 are reported as inserted.
        int itemCount = getItemCount();
        int listSize = list.size();
        dataList.addAll(list);
        notifyItemRangeInserted(itemCount, listSize);
        notifyItemRangeChanged(itemCount, listSize);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated so that binds avoid
     * repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivState;
        TextView ivTaskId;
        TextView ivPrice;
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivReceiveTiem;
        LinearLayout ivSubmitFa;
        TextView ivSubmit;
        TextView ivTouShu;
        TextView ivDelete;
        TextView ivDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivState = itemView.findViewById(R.id.lv_state);
            ivTaskId = itemView.findViewById(R.id.iv_task_id);
            ivPrice = itemView.findViewById(R.id.iv_price);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivNickname = itemView.findViewById(R.id.iv_nickname);
            ivReceiveTiem = itemView.findViewById(R.id.iv_receive_time);
            ivSubmitFa = itemView.findViewById(R.id.iv_submit_fa);
            ivSubmit = itemView.findViewById(R.id.iv_submit_time);
            ivTouShu = itemView.findViewById(R.id.iv_toushu);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivDetail = itemView.findViewById(R.id.iv_datail);
        }
    }
}
