/*
 * Handles taps on discover entries in the mine screen by comparing the tapped entry's title
 * against three localized strings and their literal Chinese counterparts. A matching entry sends
 * its own analytics event and then opens the entry's URL in WebviewActivity. Any other entry
 * instead loads a game from AdJumpUtil; if one exists, it opens the game as an ad and logs a
 * game_count event.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.appinfo.DiscoverNew;
import com.briretra.audiorecord.bean.game.GameInfo;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.utils.AdJumpUtil;

import java.util.List;

public final class DiscoverItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Raw list indexed directly by the tapped position; each element is cast to DiscoverNew.
     */
    public final List discoverList;
    public final MineFragment mineFragment;

    public DiscoverItemClickListener(MineFragment mineFragment, List discoverList) {
        this.discoverList = discoverList;
        this.mineFragment = mineFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter bq, View view, int position) {
        DiscoverNew discoverNew = (DiscoverNew) this.discoverList.get(position);
        // Each title check accepts either the resource string or the fixed Chinese literal, so
        // either form of the title selects the branch.
        if (!discoverNew.getTitle().equals(this.mineFragment.getString(R.string.fragment_dic_cartoon)) && !discoverNew.getTitle().equals("漫画")) {
            if (!discoverNew.getTitle().equals(this.mineFragment.getString(R.string.fragment_dic_fiction)) && !discoverNew.getTitle().equals("小说")) {
                if (!discoverNew.getTitle().equals(this.mineFragment.getString(R.string.fragment_dic_lock)) && !discoverNew.getTitle().equals("看看")) {
                    // Any other entry opens the configured game ad instead of a web page
                    GameInfo info = AdJumpUtil.getInstance().loadMyPageGame();
                    if (info != null) {
                        AdJumpUtil.getInstance().openAd(this.mineFragment.getActivity(), info);
                        NetworkUtils.sendEventWithType(this.mineFragment.mContext, "game_count", "我的-游戏");
                    }

                    // Returns early so unmatched entries never reach the WebviewActivity launch
                    // below; when loadMyPageGame gives null, the tap has no effect.
                    return;
                }
                NetworkUtils.sendEvent("discover_look");
            } else {
                NetworkUtils.sendEvent("discover_fiction");
            }
        } else {
            NetworkUtils.sendEvent("discover_cartoon");
        }

        // Reached only by the three matched categories, after their event has been sent.
        WebviewActivity.start(this.mineFragment.mContext, discoverNew.getUrl());
    }
}
