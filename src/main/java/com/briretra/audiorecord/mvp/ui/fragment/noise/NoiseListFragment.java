/*
 * Lists saved noise measurements loaded through LitePalUtils, with an empty hint when there are
 * none. initCompleted reloads the list, attaches a vertical LinearLayoutManager and a
 * NoiseRecordAdapter that shares this list instance, and wires click and long-click listeners
 * bound to this fragment.
 */
package com.briretra.audiorecord.mvp.ui.fragment.noise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.databinding.FragmentNoiseListBinding;
import com.briretra.audiorecord.mvp.ui.adapter.NoiseRecordAdapter;
import com.briretra.audiorecord.utils.LitePalUtils;

import java.util.ArrayList;

import unnamed.ActionDispatcher6;
import unnamed.CallbackAdapter;
import unnamed.AskDialog;
import unnamed.ThrowHelper2;

public final class NoiseListFragment extends MvvmViewBindingBaseFragment {

    /**
     * The same instance is handed to the adapter both in its constructor and as its dataList.
     */
    public final ArrayList<NoiseData> noiseList = new ArrayList<>();
    public AskDialog noiseAdapter;

    @Override
    public final ViewBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_noise_list, container, false);
        // viewId keeps the last ID tried, so the error names the first missing view.
        int viewId = R.id.mEmptyToast;
        TextView emptyToast = ViewBindings.findChildViewById(view, viewId);
        if (emptyToast != null) {
            viewId = R.id.mNoiseRecordList;
            RecyclerView noiseRecordList = ViewBindings.findChildViewById(view, viewId);
            if (noiseRecordList != null) {
                return new FragmentNoiseListBinding((ConstraintLayout) view, emptyToast, noiseRecordList);
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void initCompleted(@Nullable Bundle savedInstanceState) {
        // Clearing before addAll keeps a repeated initCompleted from duplicating entries.
        noiseList.clear();
        noiseList.addAll(LitePalUtils.getInstance().loadNoiseList());
        // The hint is only ever made visible here, never hidden.
        if (noiseList.isEmpty()) {
            ((FragmentNoiseListBinding) getBinding()).emptyToast.setVisibility(View.VISIBLE);
        }

        FragmentActivity activity = getActivity();

        // Built from the activity, which may be null if the fragment is detached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        ((FragmentNoiseListBinding) getBinding()).noiseRecordList.setLayoutManager(linearLayoutManager);

        NoiseRecordAdapter noiseRecordAdapter = new NoiseRecordAdapter(R.layout.item_noise_record, noiseList);
        noiseRecordAdapter.dataList = noiseList;

        ((FragmentNoiseListBinding) getBinding()).noiseRecordList.setAdapter(noiseRecordAdapter);
        noiseRecordAdapter.setOnItemClickListener(new CallbackAdapter(this, 12));
        // The long-click handler gets both this fragment and the adapter.
        noiseRecordAdapter.setOnItemLongClickListener(new ActionDispatcher6(6, this, noiseRecordAdapter));
    }
}
