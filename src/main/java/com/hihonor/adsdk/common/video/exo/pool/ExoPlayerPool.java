/*
 * Keeps a capped, process-wide set of ExoVideoPlayer instances and hands them out for reuse. Each
 * tracked player sits in one of three lists: occupied while handed out, idle after release, or
 * recycled after pollPlayer takes it from idle so a later acquire with a matching unique id can
 * claim it back. Every acquirePlayer overload ends in acquirePlayer(String, Context), which reuses
 * a recycled or idle player before creating one. release sends tracked players back to idle and
 * fully releases untracked ones.
 */
package com.hihonor.adsdk.common.video.exo.pool;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.common.ChannelUtil;
import com.hihonor.adsdk.common.config.SdkConfigProvider;
import com.hihonor.adsdk.common.log.Logger;

import java.util.Iterator;
import java.util.LinkedList;

public class ExoPlayerPool {

    private static final String TAG = "ExoPlayerPool";
    private Context appContext;
    /**
     * Read once from the SDK config when the singleton is built; it caps playerCount, which
     * acquirePlayer and ensurePlayerAvailable raise and nothing here lowers.
     */
    private int maxSize = SdkConfigProvider.getInstance().getConfig().poolSize;
    private int playerCount = 0;
    /**
     * Filled by pollPlayer; findRecycledPlayer removes an entry when its unique id matches.
     */
    private LinkedList<ExoVideoPlayer> recycledPlayers = new LinkedList<>();
    private LinkedList<ExoVideoPlayer> occupiedPlayers = new LinkedList<>();
    private LinkedList<ExoVideoPlayer> idlePlayers = new LinkedList<>();

    public synchronized ExoVideoPlayer acquirePlayer() {
        return acquirePlayer(null, appContext != null ? appContext : ChannelUtil.getInstance().getContext());
    }

    public synchronized ExoVideoPlayer acquirePlayer(String uniqueId, @NonNull Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        ExoVideoPlayer player = getAvaliablePlayer(uniqueId);
        if (player != null) {
            markOccupied(player);
            return player;
        }
        // The local shadows the field so the caller's context is still used if
        // getApplicationContext gave null.
        Context appContext = this.appContext == null ? context : this.appContext;
        ExoVideoPlayer newPlayer = createPlayer(appContext);
        // Once the pool is full, new players are handed out without being tracked
        if (playerCount < maxSize && newPlayer.isValid()) {
            // With maxSize 2 and two tracked players, a third call returns a fresh player that is
            // in no list, so a later release destroys it instead of idling it; invalid players are
            // likewise left untracked.
            playerCount++;
            markOccupied(newPlayer);
        }
        Logger.v(TAG, (Object) ("return newPlayer:" + newPlayer));
        return newPlayer;
    }

    private synchronized void markIdle(@NonNull ExoVideoPlayer exoPlayer) {
        Logger.d(TAG, "idel:" + exoPlayer);
        if (!idlePlayers.contains(exoPlayer)) {
            idlePlayers.add(exoPlayer);
        }
    }

    private void markOccupied(@NonNull ExoVideoPlayer exoPlayer) {
        Logger.d(TAG, "occupied:" + exoPlayer);
        if (!occupiedPlayers.contains(exoPlayer)) {
            occupiedPlayers.add(exoPlayer);
        }
    }

    /**
     * Unlike the two-argument overload, which stores the application context only once, a non-null
     * context here overwrites it on every call.
     */
    public synchronized ExoVideoPlayer acquirePlayer(Context context) {

        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return acquirePlayer(null, appContext != null ? appContext : ChannelUtil.getInstance().getContext());
    }

    @NonNull
    public ExoVideoPlayer acquirePlayer(String uniqueId) {
        Context context = appContext;
        return acquirePlayer(uniqueId, context == null ? ChannelUtil.getInstance().getContext() : context);
    }

    /**
     * The player handed out last that is still occupied, or null.
     */
    @Nullable
    public synchronized ExoVideoPlayer getCurrentPlayer() {
        // markOccupied appends, so the last entry is the most recently handed-out player.
        return occupiedPlayers.peekLast();
    }

    @Nullable
    public synchronized ExoVideoPlayer pollPlayer() {
        // The idle head moves to recycled and is returned; with no idle player, the first recycled
        // one is returned without removal, so repeated calls can return the same player.
        ExoVideoPlayer player = idlePlayers.poll();
        if (player == null) {
            player = recycledPlayers.peekFirst();
        } else {
            recycle(player);
        }
        return player;
    }

    /**
     * uniqueId is non-empty here because getAvaliablePlayer checks it first.
     */
    private ExoVideoPlayer findRecycledPlayer(String uniqueId) {
        Iterator<ExoVideoPlayer> iterator = recycledPlayers.iterator();
        while (iterator.hasNext()) {
            ExoVideoPlayer player = iterator.next();
            if (uniqueId.equals(player.getUniqueId())) {
                iterator.remove();
                return player;
            }
        }
        return null;
    }

    public synchronized void release(@NonNull ExoVideoPlayer exoPlayer) {
        // The player is reset on every path; only an occupied player returns to idle, and one the
        // pool does not hold at all is released for good.
        exoPlayer.reset();
        if (occupiedPlayers.remove(exoPlayer)) {
            markIdle(exoPlayer);
        } else if (idlePlayers.contains(exoPlayer) || recycledPlayers.contains(exoPlayer)) {
            //do nothing
        } else {
            Logger.d(TAG, "realRelease:" + exoPlayer);
            exoPlayer.release();
        }
    }


    @Nullable
    private ExoVideoPlayer getAvaliablePlayer(String uniqueId) {
        ExoVideoPlayer player = null;
        // An empty or null id takes the oldest idle player; a recycled player is handed out only
        // to a caller passing its matching id.
        if (TextUtils.isEmpty(uniqueId)) {
            player = idlePlayers.poll();
        } else {
            player = findRecycledPlayer(uniqueId);
            Logger.i(TAG, "getAvaliablePlayer:" + player);
            if (player == null) {
                player = idlePlayers.poll();
            }
        }

        return player;
    }


    public static ExoPlayerPool getInstance() {
        return Holder.getInstance();
    }

    /**
     * INSTANCE is created when Holder is first initialized, on the first getInstance call.
     */
    public static final class Holder {
        private static final ExoPlayerPool INSTANCE = new ExoPlayerPool();

        private Holder() {
        }

        public static ExoPlayerPool getInstance() {
            return INSTANCE;
        }
    }

    private synchronized void recycle(@NonNull ExoVideoPlayer exoPlayer) {
        Logger.d(TAG, "recycle:" + exoPlayer);
        if (!recycledPlayers.contains(exoPlayer)) {
            recycledPlayers.add(exoPlayer);
        }
    }

    private synchronized ExoVideoPlayer createPlayer(@NonNull Context context) {
        Logger.d(TAG, "createPlayer");
        return new ExoVideoPlayer(context);
    }

    public synchronized void ensurePlayerAvailable(Context context) {
        Logger.i(TAG, "insurePlayerAvailable, poolSize = " + playerCount);
        // Pre-creates at most one idle player, from the context as given, and only when none is
        // idle and the cap allows; an invalid player is dropped uncounted.
        if (idlePlayers.isEmpty() && playerCount < maxSize && context != null) {
            ExoVideoPlayer player = createPlayer(context);
            if (player.isValid()) {
                idlePlayers.add(player);
                playerCount++;
                Logger.i(TAG, "insurePlayerAvailable, create new player, poolSize = " + playerCount);
            }
            return;
        }

    }
}
