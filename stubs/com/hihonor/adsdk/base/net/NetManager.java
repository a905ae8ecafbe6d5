// Stand-in for the Honor ad SDK (not served): NetManager, only the members its callers use: hands out the ad server's ApiService (no network: its calls fail).
package com.hihonor.adsdk.base.net;

public class NetManager {
    private static final NetManager INSTANCE = new NetManager();
    private final ApiService apiService = new ApiService();
    public NetManager() {
    }
    public static NetManager getInstance() {
        return INSTANCE;
    }
    public ApiService getApiService() {
        return apiService;
    }
}
