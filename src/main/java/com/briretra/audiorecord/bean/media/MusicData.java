/*
 * Groups three lists: music tags and two lists of MusicInfo. The getters return whatever was set,
 * so each list can be null and callers must check it before iterating.
 */
package com.briretra.audiorecord.bean.media;

import java.util.List;

public class MusicData {

    private List<MusicTag> music_type;//类型
    private List<MusicInfo> music_favorite;//精选
    private List<MusicInfo> music_recommend;//推荐

    public List<MusicInfo> getMusic_favorite() {
        return music_favorite;
    }

    public List<MusicInfo> getMusic_recommend() {
        return music_recommend;
    }

    public List<MusicTag> getMusic_type() {
        return music_type;
    }

    public void setMusic_favorite(List<MusicInfo> music_favorite) {
        this.music_favorite = music_favorite;
    }

    public void setMusic_recommend(List<MusicInfo> music_recommend) {
        this.music_recommend = music_recommend;
    }

    public void setMusic_type(List<MusicTag> music_type) {
        this.music_type = music_type;
    }
}
