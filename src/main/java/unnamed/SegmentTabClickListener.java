package unnamed;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;

public final class SegmentTabClickListener implements View.OnClickListener {

    public final SegmentTabLayout tabLayout;

    public SegmentTabClickListener(SegmentTabLayout segmentTabLayout) {
        this.tabLayout = segmentTabLayout;
    }

    @Override
    public void onClick(View view) {
        // The tab index is stored as an Integer view tag. The switch happens only when it differs
        // from the current tab.
        int intValue = ((Integer) view.getTag()).intValue();
        if (this.tabLayout.getCurrentTab() != intValue) {
            this.tabLayout.setCurrentTab(intValue);
        }
    }
}
