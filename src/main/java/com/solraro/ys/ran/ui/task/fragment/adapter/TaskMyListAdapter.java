/*
 * Shows the user's own tasks as list rows and runs the per-row delete, give-up and complaint
 * actions. onRefresh replaces the list and onLoad appends a page. Delete and give-up both ask for
 * confirmation, store the row position, and pass the task id to the owning fragment. The fragment
 * later reports the outcome through deleteResult or giveUpResult, which use the stored position
 * and then clear it. disputeSuccess lets the caller mark one task's complaint as started without
 * reloading the list.
 */
package com.solraro.ys.ran.ui.task.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.config.StatusType;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.em.TaskState;
import com.solraro.ys.ran.model.TaskListModel;
import com.solraro.ys.ran.ui.dispute.DisputeTaskActivity;
import com.solraro.ys.ran.ui.dispute.DisputeTaskUserEditActivity;
import com.solraro.ys.ran.ui.task.TaskDetailActivity;
import com.solraro.ys.ran.ui.task.fragment.TaskMyListFragment;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.dialog.QuestionDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskMyListAdapter extends RecyclerView.Adapter<TaskMyListAdapter.ViewHolder>
        implements MyAdapterData<TaskListModel> {

    /**
     * Backing list for the rows, owned by the adapter; callers change it only through onRefresh,
     * onLoad and the result methods so that each change is followed by the matching notify call.
     */
    private List<TaskListModel> dataList = new ArrayList<>();
    /**
     * A single instance is shared by every row; it sets the status badge from four model fields on
     * each bind.
     */
    private StatusType statusType = new StatusType();
    /**
     * Row index of the delete request waiting for the fragment's answer, or -1 when none is
     * pending; while it is 0 or more, new delete taps are ignored.
     */
    private int deletePos = -1;
    /**
     * Row index of the give-up request waiting for the fragment's answer, or -1 when none is
     * pending; it blocks further give-up taps in the same way as deletePos.
     */
    private int givePos = -1;
    TaskMyListFragment fragment;
    /**
     * Taken from the first parent seen in onCreateViewHolder; the avatar and complaint click
     * handlers depend on it.
     */
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_list_item, parent, false);
        return new ViewHolder(view);
    }

    public TaskMyListAdapter(TaskMyListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Finds the first row whose task id matches, sets its complaintType to 1, and redraws only
     * that row, so its complaint button switches to the in-progress state. An id of 0 is ignored,
     * and an unknown id changes nothing.
     */
    public void disputeSuccess(long taskId) {
        if (taskId == 0) return;

        for (int i = 0; i < dataList.size(); i++) {
            TaskListModel model = dataList.get(i);
            if (taskId == model.getTaskId()) {
                model.setComplaintType(1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listeners below capture this model and position as they are at bind time; rows that
        // later shift must be rebound, or their buttons act on stale indexes.
        final TaskListModel model = dataList.get(position);

        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(v.getContext(), TaskDetailActivity.class);
                intent.putExtra("TASK_ID", model.getTaskId());
                v.getContext().startActivity(intent);
            }
        });
        int taskStatus = model.getTaskStatus();
        int completeType = model.getCompleteType();
        int complaintType = model.getComplaintType();
        int examineType = model.getExamineType();
        statusType.setTaskStatusBackground(taskStatus, completeType, complaintType, examineType, holder.ivState, false);
        holder.ivTitle.setText(model.getRewardName());
        holder.ivPrice.setText(NumberUtil.formatMoney(model.getTaskPrice()));
        holder.ivLabel.setText(model.getRewardLabel());
        holder.ivGroup.setText(model.getRewardGroup());
        holder.ivReceiveDate.setText(DateUtil.timeToDate(model.getReceiveDate() , null, "2000/00/00 00:00"));
        // Only tasks in the JOBS state show a deadline: taskTime is multiplied by 3,600,000
        // (milliseconds per hour) and added to receiveDate, so a taskTime of 24 adds 86,400,000.
        // NOTPASS tasks, and FINISH tasks with a completeType above 0, show the examine
        // description in the same view instead.
        if (taskStatus == TaskState.JOBS.getValue()) {
            holder.ivEnd.setVisibility(View.VISIBLE);
            String date = DateUtil.timeToDate(model.getReceiveDate() + (model.getTaskTime() * 3600000L), null, "2000/00/00 00:00");
            holder.ivEnd.setText("提交任务截至时间: " + date);
        } else if (taskStatus == TaskState.NOTPASS.getValue() ||
                (taskStatus == TaskState.FINISH.getValue() && completeType > 0)) {
            holder.ivEnd.setVisibility(View.VISIBLE);
            holder.ivEnd.setText(model.getExamineDesc());
        } else {
            holder.ivEnd.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), GlideOptions.Builder.newInstance()
                .setUrl(AppConfig.getImagePath(model.getRewardPortraitUrl()))
                .setImageView(holder.ivAva)
                .builder());
        holder.ivAva.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toUserHome(context,model.getRewardUid());
            }
        });
        holder.ivRewardId.setText("任务号" + model.getTaskId());
        // Built before the switch and captured by the complaint button's click handler, so the
        // destination chosen here is the one that opens on tap.
        final Intent intent = new Intent();
        switch (complaintType) {
            // With no complaint filed, the button appears only for NOTPASS tasks and opens the
            // edit screen with TYPE 1. In every other state the button is hidden, so its empty
            // intent is never launched.
            case 0:
                if (taskStatus == TaskState.NOTPASS.getValue()) {
                    holder.ivTouShu.setVisibility(View.VISIBLE);
                    holder.ivTouShu.setText("投诉");
                    intent.setClass(context, DisputeTaskUserEditActivity.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("TASK_ID", model.getTaskId());
                } else {
                    holder.ivTouShu.setVisibility(View.GONE);
                }
                break;
            // Values 1 and 2 both open the dispute view for this task and differ only in the label
            // shown.
            case 2:
                holder.ivTouShu.setText("投诉结束");
                holder.ivTouShu.setVisibility(View.VISIBLE);
                intent.setClass(context, DisputeTaskActivity.class);
                intent.putExtra("TASK_ID", model.getTaskId());
                break;
            case 1:
                holder.ivTouShu.setText("投诉中");
                holder.ivTouShu.setVisibility(View.VISIBLE);
                intent.setClass(context, DisputeTaskActivity.class);
                intent.putExtra("TASK_ID", model.getTaskId());
                break;
        }
        holder.ivTouShu.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                context.startActivity(intent);
            }
        });


        // Only finished tasks can be deleted. The confirm handler closes the dialog, then records
        // the position before calling fragment.onDelete, so that deleteResult knows which row to
        // remove.
        if (taskStatus == TaskState.FINISH.getValue()) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (deletePos >= 0)return;
                    final QuestionDialog dialog = new QuestionDialog(fragment.getActivity());
                    dialog.setTitle("删除任务")
                            .setContent("删除后将不能恢复?")
                            .setOkListener(new ActivityUtil.OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    dialog.cancelDialog();
                                    deletePos = position;
                                    fragment.onDelete(model.getTaskId());

                                }
                            }).show();

                }
            });
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Give-up is offered only for JOBS and NOTPASS tasks, and follows the same confirm, record
        // position, and call fragment flow as delete, through fragment.onGiveUp.
        if (taskStatus == TaskState.JOBS.getValue() || taskStatus == TaskState.NOTPASS.getValue()) {
            holder.ivGiveUp.setVisibility(View.VISIBLE);
            holder.ivGiveUp.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (givePos >= 0)return;
                    final QuestionDialog dialog = new QuestionDialog(fragment.getActivity());
                    dialog.setTitle("放弃任务")
                            .setContent("确定放弃任务吗?")
                            .setOkListener(new ActivityUtil.OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    dialog.cancelDialog();
                                    givePos = position;
                                    fragment.onGiveUp(model.getTaskId());
                                }
                            }).show();
                }
            });
        } else {
            holder.ivGiveUp.setVisibility(View.GONE);
        }

        // The submit-date block is shown only when submitDate is positive, so 0 means the task was
        // not submitted.
        if (model.getSubmitDate() > 0) {
            holder.ivSubmitFa.setVisibility(View.VISIBLE);
            holder.ivSubmitDate.setText(DateUtil.timeToDate(model.getSubmitDate() , null, ""));
        } else {
            holder.ivSubmitFa.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onRefresh(List<TaskListModel> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page and reports it as an inserted range. For example, 20 existing rows plus 10
     * new ones gives an insert at 20 with a count of 10. The list passed in must not be null,
     * unlike in onRefresh.
     */
    @Override
    public void onLoad(List<TaskListModel> list) {
        int size = dataList.size();
        int sizeAdd = list.size();
        dataList.addAll(list);
        notifyItemRangeInserted(size, sizeAdd);
        notifyItemRangeChanged(size, sizeAdd);
    }

    /**
     * On success, removes the stored row and rebinds from that index to the old end. For example,
     * with 5 rows and deletePos 2, the range starts at 2 with a count of 3, so later rows pick up
     * their new positions in their click handlers. The pending marker is cleared whatever the
     * outcome.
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

    /**
     * Does nothing except clear givePos unless complete is true. When complete is true, success
     * removes the row the same way deleteResult does, while failure keeps the row but turns it
     * into FINISH with completeType 2 and a submit date of now, then redraws it.
     */
    public void giveUpResult(boolean success, boolean complete) {
        if (complete) {
            TaskListModel item = dataList.get(givePos);
            if (success) {
                int size = dataList.size();
                dataList.remove(givePos);
                notifyItemRemoved(givePos);
                notifyItemRangeChanged(givePos, size - givePos);
            } else {
                item.setTaskStatus(TaskState.FINISH.getValue());
                item.setCompleteType(2);
                item.setSubmitDate(System.currentTimeMillis());
                notifyItemChanged(givePos);
            }
        }
        givePos = -1;
    }


    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only assigns values and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivState;
        TextView ivTitle;
        AppCompatTextView ivPrice;
        RounTextView ivGroup;
        TextView ivReceiveDate;
        RoundedImageView ivAva;
        TextView ivRewardId;
        TextView ivTouShu;
        TextView ivDelete;
        TextView ivEnd;
        TextView ivGiveUp;
        RounTextView ivLabel;
        LinearLayout ivSubmitFa;
        TextView ivSubmitDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ivState = itemView.findViewById(R.id.lv_state);
            ivTitle =  itemView.findViewById(R.id.iv_title);
            ivPrice = itemView.findViewById(R.id.iv_price);
            ivGroup = itemView.findViewById(R.id.iv_group);
            ivReceiveDate =  itemView.findViewById(R.id.iv_receiveDate);
            ivAva = itemView.findViewById(R.id.iv_avatar);
            ivRewardId = itemView.findViewById(R.id.iv_reward_id);
            ivTouShu = itemView.findViewById(R.id.iv_toushu);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivEnd = itemView.findViewById(R.id.iv_end);
            ivGiveUp = itemView.findViewById(R.id.iv_give_up);
            ivLabel = itemView.findViewById(R.id.iv_label);
            ivSubmitFa = itemView.findViewById(R.id.iv_submit_fa);
            ivSubmitDate = itemView.findViewById(R.id.iv_submitDate);
        }
    }
}
