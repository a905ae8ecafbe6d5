package com.briretra.audiorecord.base.mvvm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A value set on SingleLiveData reaches only the first of its observers, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveDataTest {

    @Test
    public void eachValueIsDeliveredOnce() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleLiveData<String> data = new SingleLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observe(owner, seen::add);
        data.observe(owner, seen::add);
        data.setValue("a");
        data.setValue("b");
        assertEquals(List.of("a", "b"), seen);
    }
}
