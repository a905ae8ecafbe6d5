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
		// Share type "4" exports the selected file. Every other type shares by the selected path
		// instead.
		if (LocalListFragment.getShareType(fragment).equals("4")) {
			fragment.getPresenter().exportFile(fragment.getActivity(), LocalListFragment.getSelectedFile(fragment));
		} else {
			LocalListFragment.doShare(fragment, LocalListFragment.getSelectedPath(fragment));
		}
	}
}
