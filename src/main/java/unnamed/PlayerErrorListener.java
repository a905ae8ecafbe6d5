/*
 * On a player error, writes the event name, the what string and the extra code into the caller's
 * own map, then releases the player.
 */
package unnamed;

import com.hihonor.mcs.media.player.AVPlayer;

import java.util.Map;

public final class PlayerErrorListener implements AVPlayer.OnErrorListener {
    public final Map value;

    public PlayerErrorListener(Map map) {
        this.value = map;
    }

    @Override
    public final void onError(AVPlayer player, String what, int i) {
        this.value.put("event", "onError");
        this.value.put("what", what);
        this.value.put("extra", i);
        player.release();
    }
}
