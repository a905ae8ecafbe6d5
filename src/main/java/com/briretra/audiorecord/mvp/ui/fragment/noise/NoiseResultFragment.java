/*
 * Shows the outcome of one noise measurement handed in as arguments: peak, average and minimum
 * decibels, duration, start and end times and the address. It also shows a three-column grid of
 * six loudness levels, with the row that matches the average marked. initCompleted builds this
 * screen and registers the fragment on the event bus, and onDestroy unregisters it. While
 * registered, an event of type 62 makes shareResultImage draw the result card to a bitmap, save
 * it, and navigate to the share screen with the saved path. The duration text comes from
 * formatDuration, a static helper that uses no fragment state.
 */
package com.briretra.audiorecord.mvp.ui.fragment.noise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.bean.noise.NoiseResultData;
import com.briretra.audiorecord.databinding.FragmentNoiseResultBinding;
import com.briretra.audiorecord.mvp.ui.adapter.NoiseAdapter;
import com.briretra.audiorecord.utils.BitmapUtils;
import com.briretra.audiorecord.utils.ImageUtils;
import com.briretra.audiorecord.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickReenableTask;
import unnamed.NoiseResultClickListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThrowHelper2;

public final class NoiseResultFragment extends MvvmViewBindingBaseFragment {
    /**
     * Set from the "type_bean" argument in onCreate. It stays null when that argument is absent,
     * and then initCompleted fills in no values and marks no level.
     */
    public NoiseData noiseData;
    /**
     * Rows of the level grid in ascending order of loudness; the index chosen in initCompleted is
     * a position in this list, so the six rows must keep this order. The list lives as long as the
     * fragment instance, which is why rows are added only while it is empty.
     */
    public final ArrayList<NoiseResultData> resultList = new ArrayList<>();

    // Renders the result card to an image and opens the share screen with it
    public final void shareResultImage() {
        // The card is captured as it is currently laid out, so this must run after the view is
        // bound and shown.
        Bitmap bitmap = BitmapUtils.getBitmapFromView(((FragmentNoiseResultBinding) getBinding()).mResultLayout);
        String imagePath = ImageUtils.saveBitmap(getMContext(), bitmap);
        // Freed only after saveBitmap has returned, because its pixels are needed to write the
        // file; from here on the saved path is what travels on, not the bitmap.
        bitmap.recycle();
        Bundle bundle = new Bundle();
        // A String is Serializable, so the path can ride under "share_image" for the share screen
        // to read back.
        bundle.putSerializable("share_image", imagePath);
        FragmentKt.findNavController(this).navigate(R.id.action_noiseResultFragment_to_imageShareFragment, bundle);
    }

    // Binds the layout by hand; the first required view that is missing is reported
    @Override // com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false, so the container only supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.fragment_noise_result, viewGroup, false);
        // id is overwritten before each lookup, so when a check fails it still holds the ID that
        // was missing.
        int id = R.id.mAppLogo;
        // Title and wrapper views such as this one are only checked for presence; they are not
        // passed into the binding.
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.mCheckAddressTitle;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.mCheckAddressValue;
                TextView checkAddressValue = ViewBindings.findChildViewById(view, id);
                if (checkAddressValue != null) {
                    id = R.id.mCheckDurTitle;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.mCheckDurValue;
                        TextView checkDurValue = ViewBindings.findChildViewById(view, id);
                        if (checkDurValue != null) {
                            id = R.id.mCheckEndTitle;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.mCheckEndValue;
                                TextView checkEndValue = ViewBindings.findChildViewById(view, id);
                                if (checkEndValue != null) {
                                    id = R.id.mCheckStartTitle;
                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.mCheckStartValue;
                                        TextView checkStartValue = ViewBindings.findChildViewById(view, id);
                                        if (checkStartValue != null) {
                                            id = R.id.mCheckToast;
                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                id = R.id.mMaxValue;
                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                    id = R.id.mResultAve;
                                                    TextView resultAve = ViewBindings.findChildViewById(view, id);
                                                    if (resultAve != null) {
                                                        id = R.id.mResultAveLayout;
                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                            id = R.id.mResultLayout;
                                                            ConstraintLayout resultLayout = ViewBindings.findChildViewById(view, id);
                                                            if (resultLayout != null) {
                                                                id = R.id.mResultList;
                                                                RecyclerView resultList = ViewBindings.findChildViewById(view, id);
                                                                if (resultList != null) {
                                                                    id = R.id.mResultMax;
                                                                    TextView resultMax = ViewBindings.findChildViewById(view, id);
                                                                    if (resultMax != null) {
                                                                        id = R.id.mResultMaxLayout;
                                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                                            id = R.id.mResultMin;
                                                                            TextView resultMin = ViewBindings.findChildViewById(view, id);
                                                                            if (resultMin != null) {
                                                                                id = R.id.mResultMinLayout;
                                                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                    id = R.id.mResultSave;
                                                                                    TextView resultSave = ViewBindings.findChildViewById(view, id);
                                                                                    if (resultSave != null) {
                                                                                        id = R.id.mResultTitle;
                                                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                            id = R.id.mScrollView;
                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                                            if (scrollView != null) {
                                                                                                // The layout's root must be a LinearLayout, or this
                                                                                                // cast fails.
                                                                                                return new FragmentNoiseResultBinding((LinearLayout) view,
                                                                                                        checkAddressValue, checkDurValue, checkEndValue,
                                                                                                        checkStartValue, resultAve, resultLayout, resultList,
                                                                                                        resultMax, resultMin, resultSave, scrollView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; getResourceName turns the stored id
        // into a readable resource name for the message.
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initCompleted(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so share events arrive for the whole span
        // between the two.
        registerEventBus(this);
        ArrayList<NoiseResultData> arrayList = this.resultList;
        if (arrayList.isEmpty()) {
            // Each row pairs a range label, a description and a category with a level number; the
            // last argument starts every row unchosen.
            arrayList.add(new NoiseResultData("0-20分贝", "几乎听不到声音", "安静", 1, false));
            arrayList.add(new NoiseResultData("20-40分贝", "能听到一点声音", "安静", 1, false));
            arrayList.add(new NoiseResultData("40-60分贝", "室内普通谈话声音", "正常", 1, false));
            arrayList.add(new NoiseResultData("60-80分贝", "使耳朵难受", "噪音", 2, false));
            arrayList.add(new NoiseResultData("80-100分贝", "使听力受损", "噪音", 3, false));
            arrayList.add(new NoiseResultData("100+分贝", "超过可承受范围", "噪音", 4, false));
        }
            NoiseData data = this.noiseData;
            if (data != null) {
                ((FragmentNoiseResultBinding) getBinding()).mResultMax.setText(String.valueOf(data.getMaxDb()));
                ((FragmentNoiseResultBinding) getBinding()).mResultAve.setText(String.valueOf(data.getAverageDb()));
                ((FragmentNoiseResultBinding) getBinding()).mResultMin.setText(String.valueOf(data.getMinDb()));
                FragmentNoiseResultBinding fragmentNoiseResultBinding = (FragmentNoiseResultBinding) getBinding();
                // Start and end times use TimeUtils' default format, while the duration goes
                // through formatDuration so that it reads as elapsed time rather than as a clock
                // time.
                fragmentNoiseResultBinding.mCheckDurValue.setText(formatDuration(data.getDuration()));
                ((FragmentNoiseResultBinding) getBinding()).mCheckStartValue.setText(TimeUtils.millis2String(data.getStartTime()));
                ((FragmentNoiseResultBinding) getBinding()).mCheckEndValue.setText(TimeUtils.millis2String(data.getEndTime()));
                ((FragmentNoiseResultBinding) getBinding()).mCheckAddressValue.setText(data.getAddress());
                // Only the average decides the level; the maximum and minimum are shown but never
                // compared. For example, an average of 65.3 fails the first three tests and passes
                // averageDb < 80, giving index 3, the 60-80 row. Exactly 60.0 also lands there,
                // because every bound is exclusive.
                float averageDb = data.getAverageDb();
                // Values outside the listed ranges fall into the last level
                int levelIndex = 5;
                // Each range runs up to the next bound, and values below 20 use row 0. NaN falls
                // through to row 5.
                if (averageDb < 20.0f) {
                    levelIndex = 0;
                } else if (averageDb < 40.0f) {
                    levelIndex = 1;
                } else if (averageDb < 60.0f) {
                    levelIndex = 2;
                } else if (averageDb < 80.0f) {
                    levelIndex = 3;
                } else if (averageDb < 100.0f) {
                    levelIndex = 4;
                }
                // Marks one row; the others keep the false they were created with.
                arrayList.get(levelIndex).setChoose(true);
                ((FragmentNoiseResultBinding) getBinding()).mResultMax.postDelayed(new ClickReenableTask(this, 3), 500L);
            }
        // The adapter is given the same list, so it sees the chosen flag set above. The adapter is
        // created whether or not noiseData was present.
        NoiseAdapter noiseAdapter = new NoiseAdapter(R.layout.item_noise_result, arrayList);
        ((FragmentNoiseResultBinding) getBinding()).mResultList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((FragmentNoiseResultBinding) getBinding()).mResultList.setAdapter(noiseAdapter);
        ((FragmentNoiseResultBinding) getBinding()).mResultSave.setOnClickListener(new NoiseResultClickListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments returns null when the fragment was created without a Bundle.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Object typeBean = arguments.getSerializable("type_bean");
            // A missing key gives null. A value of any type other than NoiseData makes this cast
            // throw ClassCastException.
            this.noiseData = (NoiseData) typeBean;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before the base class tears down, matching the registration in
        // initCompleted.
        unregisterEventBus(this);
        super.onDestroy();
    }

    // Event type 62 asks for the result to be shared as an image
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage event) {
        // Runs on the main thread, as the annotation asks, which shareResultImage needs because it
        // draws views and navigates. Other event types are ignored.
        if (event.getEventType() == 62) {
            shareResultImage();
        }
    }

    /**
     * Minutes, seconds and milliseconds in UTC, with whole hours put in front for a duration of an
     * hour or more. For example, 75,500 ms shows as 01:15:500. The saved-measurement list uses it too.
     */
    public static String formatDuration(long duration) {
        // The pattern has no hours field, so hours are handled separately below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss:SSS");
        // The duration is formatted as if it were an instant after the epoch; UTC keeps the local
        // time-zone offset from being added to the minutes.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Only the part below one hour is formatted here. For example, 3,725,000 ms leaves 125,000
        // ms, which formats as 02:05:000.
        String durText = TimeUtils.millis2String(duration % 3600000L, simpleDateFormat);
        if (duration >= 3600000L) {
            // Whole hours are prepended without padding, so 3,725,000 ms becomes 1:02:05:000, and
            // ten hours or more simply widens the first field.
            durText = (duration / 3600000L) + ":" + durText;
        }
        return durText;
    }
}
