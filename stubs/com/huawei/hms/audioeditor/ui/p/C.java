// Part of the audio-editor UI kit (not served): the value type that unnamed/FragmentChangeObserver's
// ordinal 9 casts for EditPreviewFragment.c0. No stream of the editor's view models carries it, so
// nothing creates one.
package com.huawei.hms.audioeditor.ui.p;

public final class C {
    private C() {
    }
}
