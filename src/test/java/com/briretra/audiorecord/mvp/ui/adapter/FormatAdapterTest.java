package com.briretra.audiorecord.mvp.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.FormatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormatAdapterTest {

    @Test
    public void rowsAreBoundFromTheItemsAndClicksReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FormatAdapter adapter = new FormatAdapter(R.layout.item_audio_format, new ArrayList<>(Arrays.asList(
                new FormatInfo(1, "WAV", true), new FormatInfo(2, "AAC", false))));
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        layout(list);

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("AAC", ((TextView) second.itemView.findViewById(R.id.item_format_type)).getText().toString());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.item_space).getVisibility());
        second.itemView.performClick();
        assertEquals(1, clicked[0]);

        // with no data, the empty view takes the list's only row
        View empty = new View(activity);
        adapter.setEmptyView(empty);
        adapter.setNewData(new ArrayList<>());
        layout(list);
        assertEquals(1, adapter.getItemCount());
        assertSame(empty, ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
