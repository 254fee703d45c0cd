/*
 * Contributes five MemberHandler implementations into one multibound Set<MemberHandler> with
 * @Binds @IntoSet. Each abstract method has no body and only maps an injectable handler class onto
 * the interface.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.member.AlbumMemberHandler;
import com.pelvolio.opensdk.utils.member.BroadcastMemberHandler;
import com.pelvolio.opensdk.utils.member.LiveProgramMemberHandler;
import com.pelvolio.opensdk.utils.member.MemberHandler;
import com.pelvolio.opensdk.utils.member.RadioMemberHandler;
import com.pelvolio.opensdk.utils.member.RadioQQMusicMemberHandler;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

/**
 * 内容成员处理器集合的 Module, 由 SdkComponent 注入 MemberHelper
 */
@Module
public abstract class MemberHandlerModule {

    @Binds
    @IntoSet
    abstract MemberHandler bindAlbumHandler(AlbumMemberHandler handler);

    @Binds
    @IntoSet
    abstract MemberHandler bindBroadcastHandler(BroadcastMemberHandler handler);

    @Binds
    @IntoSet
    abstract MemberHandler bindLiveProgramHandler(LiveProgramMemberHandler handler);

    @Binds
    @IntoSet
    abstract MemberHandler bindRadioQQMusicHandler(RadioQQMusicMemberHandler handler);

    @Binds
    @IntoSet
    abstract MemberHandler bindRadioHandler(RadioMemberHandler handler);
}
