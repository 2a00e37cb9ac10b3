/*
 * Base fragment that logs each of six lifecycle callbacks at verbose level with the concrete class
 * name before calling the Fragment implementation. LOG_LIFECYCLE is a compile-time constant that
 * switches all six logs together.
 */
package com.fenvevo.core.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvevo.android.logging.Log;

public abstract class SumUpBaseFragment extends Fragment {

    private static final boolean LOG_LIFECYCLE = true;

    /**
     * Passing the layout to Fragment lets it inflate the view without overriding onCreateView.
     */
    public SumUpBaseFragment(@LayoutRes final int layoutId) {
        super(layoutId);
    }

    @SuppressWarnings("unused")
    public SumUpBaseFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (LOG_LIFECYCLE) Log.v("onCreate() " + getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (LOG_LIFECYCLE) Log.v("onDestroy() " + getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (LOG_LIFECYCLE) Log.v("onPause() " + getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        if (LOG_LIFECYCLE) Log.v("onResume() " + getClass().getName());
        super.onResume();
    }

    @Override
    public void onStart() {
        if (LOG_LIFECYCLE) Log.v("onStart() " + getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        if (LOG_LIFECYCLE) Log.v("onStop() " + getClass().getName());
        super.onStop();
    }

}
