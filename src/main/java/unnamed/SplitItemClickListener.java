/*
 * Handles taps on a split row's close button: with one split left it shows a toast, otherwise it
 * posts a UiUpdateRunnable for that row to the layout's uiHandler 200 ms later and sets keepWave
 * right away. Other child views are ignored.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.Split2Layout;

import java.util.List;

/**
 * 分裂列表 item 子控件的点击处理
 */
public final class SplitItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {


    public final Split2Layout layout;

    public SplitItemClickListener(Split2Layout split2Layout) {
        this.layout = split2Layout;
    }

    /**
     * 分裂列表item
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        // 如果是删除
        if (view.getId() == R.id.item_close) {
            // 拿到分裂列表
            final List list = this.layout.splitItems;

            // 至少保留一段
            if (list.size() <= 1) {
                // 提示不能再删除
                ToastUtil.showString(this.layout.context.getString(R.string.toast_content_split));
            } else {
                // 指针复原
                int currentIndex = this.layout.splitIndex;
                // When the current split is at or after the clicked row, the wave list scrolls
                // back to 0; e.g. splitIndex 2 and row 1 scroll, splitIndex 0 and row 1 do not.
                if (currentIndex >= i) {
                    this.layout.scrollWaveList.smoothScrollToPosition(0);
                }
                this.layout.uiHandler.postDelayed(new UiUpdateRunnable(this.layout, i, 2), 200);
                this.layout.keepWave = true;
            }
        }
    }
}
