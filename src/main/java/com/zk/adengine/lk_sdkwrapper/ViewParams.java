/*
 * Plain data holder for view settings; ActionRunner reads only its path and scale.
 */
package com.zk.adengine.lk_sdkwrapper;

public final class ViewParams {
    public String name;
    public String path;
    public int type;
    public float scale;
    public boolean skippable;
    public boolean fullScreen;
    public boolean cacheEnabled;
    public boolean autoPlay;
}
