/*
 * Lists SeparationBean entries in a RecyclerView and switches each row between a selectable layout
 * and a status layout according to the bean's status code. Every row shares one
 * InstrumentClickListener built with this adapter, and each clickable view carries its row
 * position as its tag. InstrumentListener declares the three callbacks the adapter's owner
 * supplies.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;

import java.util.List;

public class InstrumentAdapter extends RecyclerView.Adapter {
    public interface InstrumentListener {
        void onSeparationSelected(SeparationBean instrument);

        void onInstrumentChecked(String type, boolean flag);

        void onAllChecked(boolean stem);
    }

    private List<SeparationBean> instruments;

    private InstrumentListener listener;

    /**
     * One listener instance serves every row, so it cannot capture a position; rows pass their
     * position through view tags instead.
     */
    private View.OnClickListener itemClickListener = new InstrumentClickListener(this);

    public static class Holder extends RecyclerView.ViewHolder {

        public LinearLayout llStatus;

        public TextView instrumentName;

        public TextView use;

        public TextView status;

        public LinearLayout llSelect;

        public CheckedTextView instrumentNameSelect;

        public TextView extractingFail;

        public Holder(@NonNull View itemView) {
            super(itemView);
            llStatus = itemView.findViewById(R.id.ll_status);
            instrumentName = itemView.findViewById(R.id.instrument_name);
            use = itemView.findViewById(R.id.use);
            status = itemView.findViewById(R.id.status);
            llSelect = itemView.findViewById(R.id.ll_select);
            instrumentNameSelect = itemView.findViewById(R.id.instrument_name_select);
            extractingFail = itemView.findViewById(R.id.extracting_fail);
        }
    }

    public InstrumentAdapter(List<SeparationBean> instruments, InstrumentListener listener) {
        this.instruments = instruments;
        this.listener = listener;
    }

    /**
     * Return the fields themselves rather than copies, so changes made through them affect what
     * the adapter binds.
     */
    public static List<SeparationBean> getInstruments(InstrumentAdapter adapter) {
        return adapter.instruments;
    }

    public static InstrumentListener getListener(InstrumentAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_adapter_instrument_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InstrumentAdapter.Holder resultViewHolder = (InstrumentAdapter.Holder) holder;
        // A position past the list end, or a null list, leaves the recycled row showing whatever
        // it was last bound to.
        if (instruments == null || instruments.size() <= position) {
            return;
        }
        SeparationBean item = instruments.get(position);
        String desc = item.getDesc();
        resultViewHolder.instrumentNameSelect.setText(desc);
        resultViewHolder.instrumentName.setText(desc);
        int status = item.getStatus();
        // Status 0 and 3 show the selectable row and hide the status row, and 3 also shows the
        // extraction failure text. Any other status shows the status row, where 2 shows the use
        // view and every other value shows the status text; status 1, for example, shows only the
        // status text.
        if (status == 0 || status == 3) {
            resultViewHolder.llSelect.setVisibility(View.VISIBLE);
            resultViewHolder.llStatus.setVisibility(View.GONE);
            if (status == 0) {
                resultViewHolder.extractingFail.setVisibility(View.GONE);
            } else {
                resultViewHolder.extractingFail.setVisibility(View.VISIBLE);
            }
        } else {
            resultViewHolder.llSelect.setVisibility(View.GONE);
            resultViewHolder.llStatus.setVisibility(View.VISIBLE);
            if (status == 2) {
                resultViewHolder.use.setVisibility(View.VISIBLE);
                resultViewHolder.status.setVisibility(View.GONE);
            } else {
                resultViewHolder.use.setVisibility(View.GONE);
                resultViewHolder.status.setVisibility(View.VISIBLE);
            }
        }
        // Check state and tags are set on every bind because rows are recycled. The tag holds the
        // position at bind time, so it stays correct only until the list changes and the row is
        // rebound.
        resultViewHolder.instrumentNameSelect.setChecked(item.isChecked());
        resultViewHolder.instrumentNameSelect.setTag(position);
        resultViewHolder.instrumentNameSelect.setOnClickListener(itemClickListener);
        resultViewHolder.use.setTag(position);
        resultViewHolder.use.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        if (instruments == null) {
            return 0;
        }
        return instruments.size();
    }
}
