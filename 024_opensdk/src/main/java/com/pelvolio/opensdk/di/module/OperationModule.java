/*
 * Registers six processor implementations into one Set of OperationProcessor through @Binds with
 * @IntoSet, and exposes that set as a List through provideOperations. Each @Binds method only maps
 * one implementation type onto the OperationProcessor set, so adding a processor to the set means
 * adding one more abstract method of the same shape.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.operation.AlbumProcessor;
import com.pelvolio.opensdk.utils.operation.AudioProcessor;
import com.pelvolio.opensdk.utils.operation.BroadcastProcessor;
import com.pelvolio.opensdk.utils.operation.CategoryProcessor;
import com.pelvolio.opensdk.utils.operation.LiveProcessor;
import com.pelvolio.opensdk.utils.operation.OperationProcessor;
import com.pelvolio.opensdk.utils.operation.RadioProcessor;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Module
public abstract class OperationModule {

    @Provides
    public static List<OperationProcessor> provideOperations(Set<OperationProcessor> processors) {
        // Copying into a new ArrayList gives callers a list separate from the injected set; its
        // order is whatever order the set iterates in.
        return new ArrayList<>(processors);
    }

    @Binds
    @IntoSet
    abstract OperationProcessor bindAlbumProcessor(AlbumProcessor operation);

    @Binds
    @IntoSet
    abstract OperationProcessor bindAudioProcessor(AudioProcessor operation);

    @Binds
    @IntoSet
    abstract OperationProcessor bindCategoryProcessor(CategoryProcessor operation);

    @Binds
    @IntoSet
    abstract OperationProcessor bindLiveProcessor(LiveProcessor operation);

    @Binds
    @IntoSet
    abstract OperationProcessor bindRadioProcessor(RadioProcessor operation);

    @Binds
    @IntoSet
    abstract OperationProcessor bindBroadcastProcessor(BroadcastProcessor operation);


}
