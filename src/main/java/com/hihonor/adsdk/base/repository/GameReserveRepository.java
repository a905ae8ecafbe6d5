/*
 * Sends game reservation requests for an app id through the shared network service, via one
 * instance reached through a nested holder class.
 */
package com.hihonor.adsdk.base.repository;

import com.hihonor.adsdk.base.net.NetManager;
import com.hihonor.adsdk.base.net.resp.GameReserveResult;

import retrofit2.Callback;

public class GameReserveRepository {

    private GameReserveRepository() {
    }

    public static GameReserveRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Enqueues the call asynchronously; the Retrofit callback gets the parsed result or the error,
     * and nothing is checked on appId here.
     */
    public void reserveGame(String appId, Callback<GameReserveResult> callback) {
        NetManager.getInstance().getApiService().reserve(appId).enqueue(callback);
    }

    public static final class InstanceHolder {
        private static final GameReserveRepository INSTANCE = new GameReserveRepository();

        private InstanceHolder() {
        }

        public static GameReserveRepository getInstance() {
            return INSTANCE;
        }
    }

}
