/*
 * Lists leave records or government holidays in a RecyclerView, one item_leave row per entry. The
 * from mode set at construction decides how every row is filled. The adapter reads the list passed
 * in, so changes to it show once the adapter is notified.
 */
package com.bratetix.lorealbaautomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveRequestDetail;

import java.util.ArrayList;

/**
 * A row per leave (date, type with sub-type, status) or, when from is "GovtHolidays", per holiday
 * (date, name).
 */
public class ApprovedLeaveAdapter extends RecyclerView.Adapter<ApprovedLeaveAdapter.ViewHolder> {
    Context context;
    String from;
    ArrayList<TLeaveRequestDetail> list;

    public ApprovedLeaveAdapter(Context context, String from, ArrayList<TLeaveRequestDetail> list) {
        this.context = context;
        this.from = from;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching because RecyclerView adds it itself; passing the
        // parent still gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_leave, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TLeaveRequestDetail leave = list.get(position);
        // A date that does not parse as MM/dd/yyyy is shown as stored.
        holder.tvDate.setText(CommonFunctions.formatDate(leave.getLeaveDate()));
        if (from.equals("GovtHolidays")) {
            holder.tvType.setText(leave.getLeaveType());
            // from is fixed for the adapter's life, so a holder with a hidden status is never
            // reused for a leave row, and nothing needs to make it visible again.
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            String subType = leave.getLeaveSubType();
            // A null or empty sub-type shows only the type; otherwise type "Casual" with sub-type
            // "Half" shows "Casual - Half".
            holder.tvType.setText(subType != null && !subType.isEmpty() ? leave.getLeaveType() + " - " + subType : leave.getLeaveType());
            holder.tvStatus.setText(leave.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvType, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
