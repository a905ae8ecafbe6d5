/*
 * Speed-change page that inflates the speed layout and hands the seek bar's change events to a
 * PcmSampleConverter; it has no presenter or MVP view and loads nothing lazily.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.widget.SpeedSeekBar;

import unnamed.PcmSampleConverter;

//变速
public class SpeedFragment extends BaseLazyFragment {

    public SpeedSeekBar speedSeekBar;

    @Override
    public int setContentView() {
        return R.layout.fragment_change_speed;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        speedSeekBar=rootView.findViewById(R.id.speed_seek_bar);
        TextView speedText=rootView.findViewById(R.id.speed_text);
        // Each init call attaches a new converter instance as the listener.
        speedSeekBar.setOnSeekBarChangedListener(new PcmSampleConverter());
    }

    @Override
    public void lazyLoad() {

    }
}
