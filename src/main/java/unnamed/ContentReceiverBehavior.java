/*
 * Receive-content behavior for views that hands every incoming ContentInfoCompat to ViewCompat.a
 * and returns whatever that call returns.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiverBehavior implements OnReceiveContentViewBehavior {
	@Override
	public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
		return ViewCompat.a(contentInfoCompat);
	}
}
