package com.briretra.audiorecord.mvp.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The selected-image strip numbers its rows and reports a tap on a row's delete button as a child click. */
@RunWith(RobolectricTestRunner.class)
public class ImageListSelAdapterTest {

    @Test
    public void deleteButtonReportsItsRowAsAChildClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageListSelAdapter adapter = new ImageListSelAdapter(new ArrayList<>(Arrays.asList(
                new ImageInfo("/sdcard/a.jpg", 1L), new ImageInfo("/sdcard/b.jpg", 2L))));
        int[] clicked = {-1, -1};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) second.findViewById(R.id.item_num)).getText().toString());
        second.findViewById(R.id.item_del).performClick();
        assertEquals(R.id.item_del, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
