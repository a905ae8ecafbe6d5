/*
 * Plain holder for one mixing job: its index, paths, name, mix infos and track.
 */
package unnamed;

import com.briretra.audiorecord.bean.audio.WaveMixInfo;

public final class AudioMixParams {
    public int index;
    public String outputPath;
    public WaveMixInfo mixInfo;
    public WaveMixInfo sourceInfo;
    public AudioTaskHolder track;
    public String path;
    public String name;
}
