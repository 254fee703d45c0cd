package com.pelvolio.opensdk.api.music.qq.model;

import java.util.List;

/**
 * 关键字搜索歌曲的应答，歌曲列表在 {@link #getResult()} 中。
 */
public class MusicSearchResult extends BaseMusicResult<List<Song>> {
}
