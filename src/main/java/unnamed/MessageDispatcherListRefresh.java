package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;

/**
 * The refresh call of MessageDispatcher's 1002 branches (kinds 4, 14 and 21: the call, local and
 * cloud lists heard that their list ad failed and the next one is due), moved out of it: the list
 * ad manager (IdentityHelper.helper, in the tree AdLoader2.adLoader) has no
 * refreshCallList/refreshLocalList/refreshServerList and the lists have no refreshListener, nor
 * does any other file of the tree, so what these calls refreshed can't be told and they can't
 * compile. The lists still show their state after the missing ad. Left out of the build.
 */
final class MessageDispatcherListRefresh {
    static void refreshCallList(CallListFragment callListFragment) {
                    IdentityHelper.helper.refreshCallList(CallListFragment.getFragmentContext(callListFragment), callListFragment.refreshListener);
    }

    static void refreshLocalList(LocalListFragment localListFragment) {
                    IdentityHelper.helper.refreshLocalList(localListFragment.mContext, LocalListFragment.getRefreshListener(localListFragment));
    }

    static void refreshServerList(ServerListFragment serverListFragment) {
                    IdentityHelper.helper.refreshServerList(ServerListFragment.getFragmentContext(serverListFragment), serverListFragment.refreshListener);
    }
}
