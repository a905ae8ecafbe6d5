// Stand-in for the Honor ad SDK (not served): GameReserveResult, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.resp;

public class GameReserveResult {
    public GameReserveResult() {
    }
}
