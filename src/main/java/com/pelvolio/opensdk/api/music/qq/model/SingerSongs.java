package com.pelvolio.opensdk.api.music.qq.model;

import java.util.List;

/**
 * 歌手歌曲列表的应答，歌曲列表在 {@link #getResult()} 中。
 */
public class SingerSongs extends BaseMusicResult<List<Song>> {
}
