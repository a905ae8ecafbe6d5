/*
 * Keeps one accessor per instance name, loads an AgConfig and a KeyCipher on first use, derives a
 * region from the config and resolves path lookups. getString normalises the path and checks
 * routeCache. For paths registered in RouteTable.registry it picks a per-region gateway key and
 * recurses. Otherwise it reads the config value, decrypting it with the cipher key when it has the
 * bracketed hex form. initConfig must run before config or keyCipher are read; getString and
 * getRegion call it while config is still null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

public final class AgConfigAccessor {

    /**
     * Maps instance name to accessor; every read and write goes through instanceLock, so
     * getInstance returns the same object for the same name on any thread.
     */
    public static final HashMap instances = new HashMap();
    public static final Object instanceLock = new Object();

    public final Context context;
    public volatile AgConfig config;
    public volatile KeyCipher keyCipher;
    public final String instanceName;
    public final Object configLock = new Object();
    /**
     * ZERO means no region has been decided yet; refreshRegion changes the field only while it is
     * still ZERO.
     */
    public Region2 region = Region2.ZERO;

    /**
     * Looked up with the normalised path at the start of getString; a hit skips the route and
     * config lookups.
     */
    public final HashMap routeCache = new HashMap();

    public AgConfigAccessor(Context context, String name) {
        this.context = context;
        this.instanceName = name;
    }

    /**
     * The Context of the first caller for a name is kept; later calls with the same name get that
     * instance and their context is ignored.
     */
    public static AgConfigAccessor getInstance(Context context, String name) {
        AgConfigAccessor instance;
        synchronized (instanceLock) {
            instance = (AgConfigAccessor) instances.get(name);
            if(instance == null) {
                instance = new AgConfigAccessor(context, name);
                instances.put(name, instance);
            }
        }
        return instance;
    }

    /**
     * Double-checked locking: the volatile config is tested outside and inside configLock, so one
     * AgConfig and one KeyCipher are built even with concurrent callers. KeyCipher is built from
     * the config, so it must come second. refreshRegion runs under the lock whenever the outer
     * check passes.
     */
    public final void initConfig() {
        if (this.config == null) {
            Object obj = this.configLock;
            synchronized (obj) {
                if (this.config == null) {
                    this.config = new AgConfig(this.context, this.instanceName);
                    this.keyCipher = new KeyCipher(this.config);
                }
                this.refreshRegion();
            }
        }
    }

    /**
     * An explicit "/region" value wins, and "/agcgw/url" is used only when "/region" is absent.
     * Example: no region and a url containing "connect-dre" gives TWO. An unknown region code
     * keeps the current value, which is ZERO here, so a later call can try again.
     */
    public final void refreshRegion() {
        Region2 region;
        if((region = this.region) == Region2.ZERO) {
            if(this.config != null) {
                AgConfig config = this.config;
                String region_str = config.getValue("/region", null);
                String agcgwUrl = config.getValue("/agcgw/url", null);
                Region2 region_new = Region2.ZERO;
                Region2 ONE = Region2.ONE;
                Region2 TWO = Region2.TWO;
                Region2 THREE = Region2.THREE;
                Region2 FOUR = Region2.FOUR;
                if(region_str != null) {
                    switch (region_str) {
                        case "CN":
                            region_new = ONE;
                            break;
                        case "DE":
                            region_new = TWO;
                            break;
                        case "RU":
                            region_new = THREE;
                            break;
                        case "SG":
                            region_new = FOUR;
                            break;
                        default:
                            region_new = region;
                            break;
                    }
                } else {
                    if(agcgwUrl != null) {
                        if(agcgwUrl.contains("connect-drcn")) {
                            region_new = ONE;
                        } else if(agcgwUrl.contains("connect-dre")) {
                            region_new = TWO;
                        } else if(agcgwUrl.contains("connect-drru")) {
                            region_new = THREE;
                        } else if(agcgwUrl.contains("connect-dra")) {
                            region_new = FOUR;
                        }
                    }
                }

                this.region = region_new;
            } else {
                // Only logs; region stays ZERO until a later call finds the config loaded.
                Log.w("AGConnectServiceConfig", "get route fail , config not ready");
            }
        }
    }

    /**
     * initConfig is triggered only when region is ZERO and config is null; if config is already
     * loaded but region is still ZERO, ZERO is returned without retrying.
     */
    public final Region2 getRegion() {
        if (this.region == Region2.ZERO && this.config == null) {
            this.initConfig();
        }
        return this.region;
    }

    public final String getString(String path) {
        if(this.config == null) {
            this.initConfig();
        }

        // 跳过路径开头的 '/'
        int start = 0;
        // Strips every leading '/' and then adds exactly one, so "///a" and "a" both become "/a",
        // and "" becomes "/", for the cache, registry and config lookups.
        if (path.length() > 0) {
            for (; start < path.length() && path.charAt(start) == '/'; start++) {}
        }
        String path_str = "/".concat(path.substring(start));
        String route_str = (String) this.routeCache.get(path_str);
        if(route_str != null) {
            return route_str;
        } else {
            String route_str_fresh = null;
            HashMap routeTable = RouteTable.registry;
            if(routeTable.containsKey(path_str)) {
                RouteEntry entry = (RouteEntry) routeTable.get(path_str);
                if(entry == null) {
                    route_str_fresh = null;
                } else {
                    // Kind 0 picks the region's primary gateway key and any other kind its "_back"
                    // key. Each pick is a recursive getString, which goes through the same cache,
                    // registry and config steps. With region ZERO no branch matches, the value
                    // stays null and the path falls through to a plain config read.
                    int _pylon = entry.kind;
                    switch (_pylon) {
                        case 0:
                            if (getRegion().equals(Region2.ONE)) {
                                route_str_fresh = this.getString("/agcgw_all/CN");
                            }
                            else if (this.getRegion().equals(Region2.THREE)) {
                                route_str_fresh = this.getString("/agcgw_all/RU");
                            }
                            else if (this.getRegion().equals(Region2.TWO)) {
                                route_str_fresh = this.getString("/agcgw_all/DE");
                            }
                            else if (this.getRegion().equals(Region2.FOUR)) {
                                route_str_fresh = this.getString("/agcgw_all/SG");
                            }
                            break;
                        default:
                            if (this.getRegion().equals(Region2.ONE)) {
                                route_str_fresh = this.getString("/agcgw_all/CN_back");
                            }
                            else if (this.getRegion().equals(Region2.THREE)) {
                                route_str_fresh = this.getString("/agcgw_all/RU_back");
                            }
                            else if (this.getRegion().equals(Region2.TWO)) {
                                route_str_fresh = this.getString("/agcgw_all/DE_back");
                            }
                            else if (this.getRegion().equals(Region2.FOUR)) {
                                route_str_fresh = this.getString("/agcgw_all/SG_back");
                            }
                            break;
                    }
                }
            }
            if(route_str_fresh != null) {
                return route_str_fresh;
            } else {
                String result = this.config.getValue(path_str, null);
                // Values that are empty, or not exactly "[!" plus hex digits plus "]", are
                // returned unchanged. For example "[!0a1b]" matches and is sent to decryption.
                if(TextUtils.isEmpty(result) || !Pattern.matches("^\\[!([A-Fa-f0-9]*)]", result)) {
                    return result;
                } else {
                    KeyCipher keyCipher = this.keyCipher;
                    String decrypted = null;
                    // When there is no key, or decoding fails with an encoding, crypto or bad-hex
                    // error, the method returns null rather than the stored bracketed text.
                    if((SecretKeySpec) keyCipher.key != null) {
                        decrypted = null;
                        if(!TextUtils.isEmpty(result)) {
                            if(Pattern.matches("^\\[!([A-Fa-f0-9]*)]", result)) {
                                try {
                                    SecretKeySpec keySpec = (SecretKeySpec) keyCipher.key;
                                    String bracketContent = KeyCipher.parseBracketHex(result);
                                    decrypted = new String(AesUtils.decrypt(keySpec, HexUtils.hexToBytes(bracketContent)), "UTF-8");
                                } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
                                    decrypted = null;
                                    Log.e("ExclamationMark", "UnsupportedEncodingException||GeneralSecurityException||IllegalArgumentException");
                                }
                            }
                        }
                    } else {
                        Log.e("ExclamationMark", "mKey is null, return default value");
                    }
                    return decrypted;
                }
            }
        }
    }

}
