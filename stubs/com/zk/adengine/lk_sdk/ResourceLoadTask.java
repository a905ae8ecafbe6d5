// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// reads the ad's scene (manifest.xml in its folder) off the UI thread, kind 1.
package com.zk.adengine.lk_sdk;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;

public class ResourceLoadTask implements Runnable, d {
    public final AdContext context;
    public final int kind;

    public ResourceLoadTask(AdContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try (InputStream in = new FileInputStream(context.basePath + "manifest.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && context.nodeParsers.containsKey(parser.getName())) {
                    context.nodeParsers.get(parser.getName()).evaluate(parser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
