/*
 * Handles clicks on an instrument row's check box and its use button, reading the row index from
 * the view's tag. A check-box tap flips both the view and the SeparationBean. It then tells the
 * adapter's listener whether any checked instrument still has status 0 or 3, and which instrument
 * changed. A tap on the use button passes the bean to onSeparationSelected.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;

class InstrumentClickListener implements View.OnClickListener {
    final InstrumentAdapter instrumentAdapter;

    public InstrumentClickListener(InstrumentAdapter instrumentAdapter) {
        this.instrumentAdapter = instrumentAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // The tag must be an Integer row index set when the row was bound; a missing tag throws
        // here. Only the upper bound is checked below, so the index is taken to be non-negative.
        int position = (Integer) v.getTag();
        if (InstrumentAdapter.getInstruments(instrumentAdapter) == null
                || InstrumentAdapter.getInstruments(instrumentAdapter).size() <= position) {
            return;
        }

        SeparationBean separationBean = InstrumentAdapter.getInstruments(instrumentAdapter).get(position);

        if (v.getId() == R.id.instrument_name_select) {
            CheckedTextView instrumentNameSelect = (CheckedTextView) v;
            boolean checked = !instrumentNameSelect.isChecked();
            instrumentNameSelect.setChecked(checked);
            separationBean.setChecked(checked);

            // true if some checked instrument still has status 0 or 3
            boolean hasInstrumentChecked = false;
            // The loop stops at the first match, so one checked bean with status 0 or 3 is enough
            // to set the flag. If every checked bean has status 2, the flag stays false.
            for (Object item : InstrumentAdapter.getInstruments(instrumentAdapter)) {
                SeparationBean bean = (SeparationBean) item;
                if ((bean.getStatus() == 0 || bean.getStatus() == 3) && bean.isChecked()) {
                    hasInstrumentChecked = true;
                    break;
                }
            }
            if (null != InstrumentAdapter.getListener(instrumentAdapter)) {
                // onAllChecked is sent before onInstrumentChecked. With no listener, neither is
                // sent, but the toggle has already been applied to the view and the bean.
                InstrumentAdapter.getListener(instrumentAdapter).onAllChecked(hasInstrumentChecked);
                InstrumentAdapter.getListener(instrumentAdapter).onInstrumentChecked(separationBean.getInstrument(), checked);
            }
        } else if (v.getId() == R.id.use) {
            if (InstrumentAdapter.getListener(instrumentAdapter) != null) {
                InstrumentAdapter.getListener(instrumentAdapter).onSeparationSelected(separationBean);
            }
        }
    }
}
