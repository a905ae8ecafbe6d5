/*
 * Routes clicks on a remix row's generate, retry, cancel and use buttons to the adapter's
 * RemixActionListener, reading the row index from the view tag. Each action fires only when the
 * bean's current status matches it, so tapping a button left over from an older status does
 * nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;

class RemixClickListener implements View.OnClickListener {
    final RemixTypeAdapter remixTypeAdapter;

    public RemixClickListener(RemixTypeAdapter remixTypeAdapter) {
        this.remixTypeAdapter = remixTypeAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // The Integer tag is the row index that RemixTypeAdapter writes on every bind. A null list
        // or an index past the end returns before any listener is touched.
        int position = (Integer) v.getTag();
        if (RemixTypeAdapter.getBeans(remixTypeAdapter) == null
                || position >= RemixTypeAdapter.getBeans(remixTypeAdapter).size()) {
            return;
        }
        RemixBean remixBean = RemixTypeAdapter.getBeans(remixTypeAdapter).get(position);
        // Generate and retry share one path, so a failed remix is restarted through the same
        // onGenerate call.
        if (v.getId() == R.id.generate || v.getId() == R.id.retry) {
            // not generated yet or failed
            if (remixBean.getStatus() == 0 || remixBean.getStatus() == 3) {
                RemixTypeAdapter.getListener(remixTypeAdapter).onGenerate(remixBean);
            }
        } else if (v.getId() == R.id.cancel) {
            // generating
            if (remixBean.getStatus() == 1) {
                RemixTypeAdapter.getListener(remixTypeAdapter).onCancel(remixBean);
            }
        } else if (v.getId() == R.id.use) {
            // generated
            if (remixBean.getStatus() == 2) {
                RemixTypeAdapter.getListener(remixTypeAdapter).onUse(remixBean);
            }
        } else {
            SmartLog.e("RemixTypeAdapter", "unexpected remix view");
        }
    }
}
