/*
 * Permission listener whose success and failure callbacks both do nothing.
 */
package unnamed;

import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class EmptyPermissionListener implements PermissionHelper.PermissionListener {

	@Override
	public final void onFailure() {
		// nothing happen
	}

	@Override
	public final void onSuccess() {
		//nothing happen
	}
}
