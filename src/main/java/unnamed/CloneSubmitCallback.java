/*
 * Submits a clone request once an upload key is known, for one of two screens chosen by
 * callbackType. Each branch spreads the time left before the screen's timeout over 50 progress
 * ticks, starts the first tick through the screen's handler, and then calls submitClone with two
 * callbacks built for that screen.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;

import java.util.HashMap;

public final class CloneSubmitCallback implements Invokable {

	public final ViewBindingBaseActivity activity;
	public final long startTime;

	public CloneSubmitCallback(ViewBindingBaseActivity activity, long startTime, int callbackType) {
		super();
		this.activity = activity;
		this.startTime = startTime;
		this.callbackType = callbackType;
	}
	public final int callbackType;

	@Override
	public final Object invoke(Object result) {
		// Type 0 drives CloneResultActivity with target_model "2"; any other type drives
		// CloneUploadActivity with target_model "3.5". result must be the upload key String.
		switch (this.callbackType) {
			case 0:
				CloneResultActivity cloneResultActivity = (CloneResultActivity) activity;
				String uploadKey = (String) result;
				int zeroValue = CloneResultActivity.ZERO_VALUE;
				long currentTimeMillis = System.currentTimeMillis() - startTime;
				// Worked example: a 60000 ms timeout with 10000 ms already spent leaves 50000 ms,
				// so each of the 50 ticks is 1000 ms. If 58000 ms were spent, the 2000 ms left is
				// raised to 3000 ms, giving 60 ms ticks.
				long remainingMs = cloneResultActivity.requestTimeout - currentTimeMillis;
				if (remainingMs < 3000) {
					remainingMs = 3000;
				}
				cloneResultActivity.pollIntervalMs = remainingMs / 50;
				HashMap hashMap = new HashMap();
				hashMap.put("member_id", AppConfigHolder.defaultConfig.getUserId());
				hashMap.put("target_model", "2");
				hashMap.put("qn_key", uploadKey);
				hashMap.put("target", "a_lyds");
				hashMap.put("channel", AppConfig.getChannel(cloneResultActivity));
				hashMap.put("current_version", AppVersionHolder.appVersion);
				// The tick count is set before the first delayed message is sent, so the handler
				// sees 50 when it first runs.
				cloneResultActivity.pollCount = 50;
				cloneResultActivity.zhCallbackHandler.sendEmptyMessageDelayed(0, cloneResultActivity.pollIntervalMs);
				((CloneUploadViewModel) cloneResultActivity.cloneUploadLazy.getValue()).submitClone(hashMap, new CloneProgressCallback(cloneResultActivity, 0), new CloneProgressCallback(cloneResultActivity, 1));
				break;
			default:
				CloneUploadActivity cloneUploadActivity = (CloneUploadActivity) activity;
				String qnKey = (String) result;
				int defaultCode = CloneUploadActivity.DEFAULT_CODE;
				long elapsed = System.currentTimeMillis() - startTime;
				// Same timing rule as the type 0 branch, applied to this screen's timeoutMs.
				long remaining = cloneUploadActivity.timeoutMs - elapsed;
				if (remaining < 3000) {
					remaining = 3000;
				}
				cloneUploadActivity.progressInterval = remaining / 50;
				HashMap params = new HashMap();
				params.put("member_id", AppConfigHolder.defaultConfig.getUserId());
				params.put("target_model", "3.5");
				params.put("qn_key", qnKey);
				params.put("target", "a_lyds");
				params.put("channel", AppConfig.getChannel(cloneUploadActivity));
				params.put("current_version", AppVersionHolder.appVersion);
				cloneUploadActivity.progressStep = 50;
				cloneUploadActivity.handler.sendEmptyMessageDelayed(0, cloneUploadActivity.progressInterval);
				((CloneUploadViewModel) cloneUploadActivity.viewModel.getValue()).submitClone(params, new CloneUploadCallback(cloneUploadActivity, 4), new CloneUploadCallback(cloneUploadActivity, 5));
				break;
		}
		// Unit.INSTANCE is returned because Invokable calls expect a value back.
		return Unit.INSTANCE;
	}
}
