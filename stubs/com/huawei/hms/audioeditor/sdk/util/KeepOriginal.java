// Replacement for the audio-editor SDK's marker annotation (not served): marks API members kept
// under their own names by the SDK's obfuscation; no effect at run time.
package com.huawei.hms.audioeditor.sdk.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface KeepOriginal {
}
