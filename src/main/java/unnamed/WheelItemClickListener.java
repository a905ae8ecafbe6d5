/*
 * Item click listener for a WheelView: a click reads the shared static WheelView.selectedIndex,
 * and the constructor keeps no reference to its argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

/*滚轮选择监听器*/
public final class WheelItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int pos, long l) {
		int lastIndex = WheelView.selectedIndex;
	}

	public WheelItemClickListener(WheelView wheelView) {

	}
}
