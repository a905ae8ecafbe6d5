/*
 * View contract for a music list that either shows a list of items or an empty state.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

import java.util.List;

public interface MusicListView extends BaseView {

        void showItems(List items);
        void showEmpty();
    }
