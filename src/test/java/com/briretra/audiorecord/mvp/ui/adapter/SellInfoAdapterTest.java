package com.briretra.audiorecord.mvp.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.sellinfo.FirstBean;
import com.briretra.audiorecord.bean.sellinfo.SecondBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SellInfoAdapterTest {

    @Test
    public void tappingAHeaderOpensItsSectionAndTappingAgainClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirstBean header = new FirstBean();
        header.setName("VIP");
        SecondBean section = new SecondBean();
        section.setTitle("Rights");
        section.setContent("a@b@");
        header.addSubItem(section);
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(header);
        // item types as InternalSellActivity registers them
        SellInfoAdapter adapter = new SellInfoAdapter(items);
        adapter.addItemType(1, R.layout.item_list_sell_first);
        adapter.addItemType(2, R.layout.item_list_sell_second);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout(list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Rights", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_title)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(1, adapter.getItemCount());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
