/*
 * Dialog callbacks for LocalListFragment. The export-or-share choice acts on the fragment's
 * checked audio item, and the reward-video choice asks the fragment to load a rewarded video ad.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.DialogUtils;

public final class ExportShareDialogListener implements DialogUtils.DialogCallback {
	public final LocalListFragment fragment;

	public ExportShareDialogListener(LocalListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onExportOrShare() {
		LocalListFragment fragment = this.fragment;
		// Open type "4" exports the chosen audio to the public folder. Every other type shares its
		// file instead.
		if (fragment.mOpenType.equals("4")) {
			// Export goes through the presenter with the host activity; mCheckoutBean must already
			// be set when the dialog fires.
			fragment.getPresenter().saveAudioToPublicFolder(fragment.getActivity(), fragment.mCheckoutBean);
		} else {
			// Sharing passes the checked item's file path, title and type to the audio adapter.
			fragment.mAudioAdapter.shareAudio(fragment.mCheckoutBean.getFilePath(), fragment.mCheckoutBean.getTitle(), fragment.mCheckoutBean.getType());
		}
	}

	@Override
	public final void onRewardVideo() {
		fragment.loadRewardVideoAd();
	}
}
