/*
 * Handles a click in NoiseFragment. While a session is running, the click averages the collected
 * decibel samples, saves a NoiseData record through LitePalUtils and opens the result screen with
 * it. It then resets the timer, the start button, the session state and the interstitial ad
 * manager. Once the session has stopped, a click opens the coin expend dialog instead.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.databinding.FragmentNoiseBinding;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LitePalUtils;

import java.util.ArrayList;

public final class NoiseSaveClickListener implements View.OnClickListener {
    public final NoiseFragment fragment;

    public NoiseSaveClickListener(NoiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NoiseFragment fragment = this.fragment;
        ArrayList noiseSamples = fragment.noiseSamples;
        // After a session has stopped, a click only opens the coin dialog with 20 and leaves the
        // fragment unchanged.
        if (fragment.stopped) {
            int defaultType = CoinExpendDialogActivity.defaultType;
            Context mContext = fragment.getMContext();
            mContext.getClass();
            DeviceHelper.startCoinExpendDialog(mContext, 20);
            return;
        }
        // Sorting reorders the fragment's own list in place; the sum below does not depend on the
        // order.
        java.util.Collections.sort(noiseSamples);
        int size = noiseSamples.size();
        float total = 0.0F;

        for (int i = 0; i < size; i++) {
            total += ((Number) noiseSamples.get(i)).floatValue();
        }

        // With no samples nothing is saved and no navigation happens, but the reset below still
        // runs.
        if (noiseSamples.size() > 0) {
            // The total and the sample count go to Arith.div with 1 as its last argument. For
            // example, samples 40, 50 and 60 give a total of 150 over a count of 3.
            float average = (float) Arith.div(total, noiseSamples.size(), 1);
            float noiseAverage = fragment.minDb;
            float noiseCurrent = fragment.maxDb;
            if (fragment.province.length() == 0) {
                fragment.province = "获取位置信息失败";
            }

            long currentTimeMillis = System.currentTimeMillis();
            long startTime = fragment.startTime;
            String location = fragment.province;

            // maxDb is passed before minDb. The duration is now minus startTime, e.g. a start of
            // 10000 and a now of 70000 give 60000 ms.
            NoiseData noiseData = new NoiseData(startTime,
                    currentTimeMillis,
                    currentTimeMillis - startTime,
                    location,
                    average,
                    noiseCurrent,
                    noiseAverage);

            LitePalUtils.getInstance().saveNoiseData(noiseData);

            Bundle bundle = new Bundle();
            bundle.putSerializable("type_bean", noiseData);
            FragmentKt.findNavController(fragment).navigate(R.id.action_noiseFragment_to_noiseResultFragment, bundle);
        }

        ((FragmentNoiseBinding) fragment.getBinding()).timerView.update(0, "00:00:000");
        ((FragmentNoiseBinding) fragment.getBinding()).startButton.setImageResource(R.drawable.ic_noise_start);

        // Setting stopped sends the next click down the coin dialog branch.
        fragment.stopped = true;

        fragment.startTime = 0L;
        InterstitialAdManager adManager = fragment.sdkClient;

        // The manager is destroyed once and then cleared, so a later reset skips it.
        if (adManager != null) {
            adManager.destroy();
            fragment.sdkClient = null;
        }
    }
}
