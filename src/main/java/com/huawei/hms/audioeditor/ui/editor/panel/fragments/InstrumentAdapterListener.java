/*
 * Relays item events from InstrumentAdapter to its BaseSeparationPanelFragment. Check changes add
 * entries to or remove them from the fragment's selection. The adapter's all-checked signal
 * enables or disables the begin button. Tapping an item exports its separated output unless the
 * view model reports exports as blocked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;

/**
 * instrument adapter listener
 */
class InstrumentAdapterListener implements InstrumentAdapter.InstrumentListener {

    final BaseSeparationPanelFragment fragment;

    public InstrumentAdapterListener(BaseSeparationPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllChecked(boolean isAllChecked) {
        // beginButton stays null until bindViews runs, so this signal is ignored before then.
        View btn = fragment.beginButton;
        if (btn != null) {
            btn.setEnabled(isAllChecked);
        }
    }

    @Override
    public void onInstrumentChecked(String instrument, boolean isChecked) {
        if (isChecked){
            BaseSeparationPanelFragment.addSelectedInstrumentOf(fragment, instrument);
        } else {
            BaseSeparationPanelFragment.removeSelectedInstrument(fragment, instrument);
        }
    }

    @Override
    public void onSeparationSelected(SeparationBean bean) {
        if (fragment.viewModel.isExportBlocked()) {
            return;
        }
        SmartLog.d("BaseSeparationPanelFrag", bean.toString());

        fragment.exportInstrument(bean.getInstrument());
    }

}
