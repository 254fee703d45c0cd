/*
 * Dagger module that registers six OperationProcessor implementations into one multibound Set and
 * exposes that set as a List. Classes that inject List<OperationProcessor> receive every bound
 * processor without naming the concrete classes.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.utils.operation.AlbumOperationProcessor;
import com.pelvolio.opensdk.utils.operation.BroadcastOperationProcessor;
import com.pelvolio.opensdk.utils.operation.CategoryOperationProcessor;
import com.pelvolio.opensdk.utils.operation.LiveProgramOperationProcessor;
import com.pelvolio.opensdk.utils.operation.OperationProcessor;
import com.pelvolio.opensdk.utils.operation.RadioOperationProcessor;
import com.pelvolio.opensdk.utils.operation.RadioQQMusicOperationProcessor;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Module
public abstract class OperationModule {
    @Binds
    @IntoSet
    abstract OperationProcessor bindAlbumProcessor(AlbumOperationProcessor processor);

    @Binds
    @IntoSet
    abstract OperationProcessor bindBroadcastProcessor(BroadcastOperationProcessor processor);

    @Binds
    @IntoSet
    abstract OperationProcessor bindLiveProgramProcessor(LiveProgramOperationProcessor processor);

    @Binds
    @IntoSet
    abstract OperationProcessor bindRadioQQMusicProcessor(RadioQQMusicOperationProcessor processor);

    @Binds
    @IntoSet
    abstract OperationProcessor bindRadioProcessor(RadioOperationProcessor processor);

    @Binds
    @IntoSet
    abstract OperationProcessor bindCategoryProcessor(CategoryOperationProcessor processor);

    /**
     * Copies the set into a new ArrayList, so changes to the returned list leave the set
     * untouched; the list order follows the set's iteration order, and nothing here sorts it.
     */
    @Provides
    public static List<OperationProcessor> provideProcessorList(Set<OperationProcessor> processorSet){
        return new ArrayList<>(processorSet);
    }

}
