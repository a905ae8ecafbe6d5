// Part of the audio-editor SDK's API that the bundled part lacks (not served): settings of a format
// conversion; the callers set none, so a conversion keeps the input's rate and channels.
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioTransformConfig {
}
