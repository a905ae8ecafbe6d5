/*
 * Subclasses the AndroidX FileProvider unchanged, which gives it its own provider class name.
 */
package com.briretra.audiorecord.commen;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
