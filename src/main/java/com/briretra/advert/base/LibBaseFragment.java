/*
 * Fragment base for the ad screens: it logs each lifecycle step, inflates the subclass's layout
 * once and keeps it in rootView, then after the view is created calls initView followed by
 * loadData. Most lifecycle hooks are final, so subclasses customise only getLayoutId, initView,
 * loadData and onDestroy.
 */
package com.briretra.advert.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public abstract class LibBaseFragment extends Fragment {

    /**
     * Simple class name of the runtime subclass, so log lines name the concrete ad fragment rather
     * than this base.
     */
    public final String TAG = this.getClass().getSimpleName();
    public View rootView;

    @Override
    public final void onAttach(Activity activity) {
        Log.d(TAG, "onAttach: // -----------------------------------------------------");
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: // -----------------------------------------------------");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: // -----------------------------------------------------");
        try {
            // Inflation happens only while rootView is null; if the fragment's view is created
            // again, the same cached view is returned instead of a new one.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
                rootView.setTag(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rootView != null) {
            Log.d(TAG, "refreshBunble: // -----------------------------------------------------");
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: // -----------------------------------------------------");
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        Log.d(TAG, "onDestroyView: // -----------------------------------------------------");
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause: // -----------------------------------------------------");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume: // -----------------------------------------------------");
        super.onResume();
    }

    @Override
    public final void onStart() {
        Log.d(TAG, "onStart: // -----------------------------------------------------");
        super.onStart();
    }

    abstract public int getLayoutId();

    public void initView(View view) {
        Log.d(TAG, "initView: // -----------------------------------------------------");
    }

    public void loadData() {
        Log.d(TAG, "loadData: // -----------------------------------------------------");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(rootView);
        loadData();
    }
}
