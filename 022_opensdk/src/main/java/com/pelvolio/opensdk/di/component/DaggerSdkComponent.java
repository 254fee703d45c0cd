/*
 * Builds the SdkComponent that fills a MemberHelper's handlers field with a set holding one of
 * each of the five handler types. Both create() and builder().build() end in the private
 * constructor, which keeps no state. Each inject call therefore makes its own handlers through
 * createHandlers and passes them to MemberHelper_MembersInjector.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.utils.member.AlbumMemberHandler;
import com.pelvolio.opensdk.utils.member.BroadcastMemberHandler;
import com.pelvolio.opensdk.utils.member.LiveProgramMemberHandler;
import com.pelvolio.opensdk.utils.member.MemberHandler;
import com.pelvolio.opensdk.utils.member.MemberHelper;
import com.pelvolio.opensdk.utils.member.MemberHelper_MembersInjector;
import com.pelvolio.opensdk.utils.member.RadioMemberHandler;
import com.pelvolio.opensdk.utils.member.RadioQQMusicMemberHandler;

import dagger.internal.SetBuilder;

import java.util.Set;

public final class DaggerSdkComponent implements SdkComponent {
  private DaggerSdkComponent(Builder builder) {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static SdkComponent create() {
    return new Builder().build();
  }

  private Set<MemberHandler> createHandlers() {
    // Each call allocates five new handler objects; 5 is the expected element count given to
    // SetBuilder.
    return SetBuilder.<MemberHandler>newSetBuilder(5).add(new AlbumMemberHandler()).add(new BroadcastMemberHandler()).add(new LiveProgramMemberHandler()).add(new RadioQQMusicMemberHandler()).add(new RadioMemberHandler()).build();
  }

  @Override
  public void inject(MemberHelper memberHelper) {
    injectHandlers(memberHelper);
  }

  private MemberHelper injectHandlers(MemberHelper instance) {
    // Assigns the field directly, so it is set before inject returns and MemberHelper's
    // constructor can copy it.
    MemberHelper_MembersInjector.injectHandlers(instance, createHandlers());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public SdkComponent build() {
      return new DaggerSdkComponent(this);
    }
  }
}
