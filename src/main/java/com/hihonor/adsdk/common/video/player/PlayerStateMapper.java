/*
 * Translates raw AVPlayer state codes into common player codes and readable names, using fixed
 * tables filled once in the static block.
 */
package com.hihonor.adsdk.common.video.player;

import java.util.HashMap;

/**
 * AVPlayer 状态到通用播放器状态的转换
 */
public class PlayerStateMapper {
    /**
     * Raw codes 1 and 6 both become 0, and 7 and 8 both become 8. Code 9 has a name but no entry,
     * so getStateCode returns -1 for it.
     */
    private static final HashMap<Integer, Integer> stateCodeMap;
    private static final HashMap<Integer, String> stateNames;

    static {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        stateCodeMap = hashMap;
        stateNames = new HashMap<>();
        hashMap.put(1, 0);
        hashMap.put(6, 0);
        hashMap.put(2, 1);
        hashMap.put(3, 2);
        hashMap.put(4, 4);
        hashMap.put(5, 5);
        hashMap.put(7, 8);
        hashMap.put(8, 8);

        stateNames.put(1, "STATE_IDLE");
        stateNames.put(6, "STATE_STOPPED");
        stateNames.put(2, "STATE_PREPARING");
        stateNames.put(3, "STATE_PREPARED");
        stateNames.put(4, "STATE_STARTED");
        stateNames.put(5, "STATE_PAUSED");
        stateNames.put(7, "STATE_COMPLETED");
        stateNames.put(8, "STATE_SEEK_COMPLETEDD");
        stateNames.put(9, "STATE_SEEK_RENDER_COMPLETED");
    }

    /**
     * Switch form of the same table as stateCodeMap. Case 8 returns i, which is 8, so both give
     * the same result for every input, including -1 for unknown codes such as 9.
     */
    public static int toCommonState(int i) {
        switch (i) {
            case 1:
            case 6:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 7:
                return 8;
            case 8:
                return i;
            default:
                return -1;
        }
    }

    /**
     * Returns null for any code outside 1 to 9.
     */
    public static String getStateName(int i) {
        return stateNames.get(i);
    }

    public static int getStateCode(int i) {
        Integer num = stateCodeMap.get(i);
        if (num == null) {
            return -1;

        }
        return num.intValue();
    }

}
