// Part of the audio-editor UI kit (not served): its model-download helper under the minified name
// unnamed/AdCallbackWrapper (the edit menu's tips-dialog answer) casts to; DownloadHelper is that
// helper and implements it.
package com.huawei.hms.audioeditor.ui.common.utils;

public interface e {
}
