// Stand-in for the Honor ad SDK (not served): GlideLoadBuild, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.glide;

public class GlideLoadBuild {
    public GlideLoadBuild() {
    }
    public void loadImage() {
    }
    public static void a(com.hihonor.adsdk.base.net.glide.GlideLoadBuild p0) {
    }
    public static class Builder {
        public Builder() {
        }
        public java.lang.Object setUrl(java.lang.String p0) {
            return null;
        }
        public java.lang.Object setContext(android.content.Context p0) {
            return null;
        }
        public void setCommonTrackUrls(java.util.List p0) {
        }
        public com.hihonor.adsdk.base.net.glide.GlideLoadBuild build() {
            return null;
        }
    }
    public static class GlideLoadListener {
        public GlideLoadListener() {
        }
        public void onLoadReady() {
        }
        public void onLoadFailed(java.lang.Throwable p0) {
        }
    }
}
