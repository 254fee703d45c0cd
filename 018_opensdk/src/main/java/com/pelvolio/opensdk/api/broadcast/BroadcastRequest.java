/*
 * Fetches broadcast details, a broadcast's program list, a single program, and the program now on
 * air, each by wrapping one call of the package's Retrofit interface. Every method passes two
 * things to the shared repository manager: the service's Single and the extractor
 * BaseResult::getResult. The repository manager then delivers the outcome to the caller's
 * HttpCallback.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class BroadcastRequest extends BaseRequest {

    /**
     * Built once per request object from the inherited repository manager, and reused by all four
     * methods.
     */
    private BroadcastService mService;

    public BroadcastRequest() {
        mService = mRepositoryManager.obtainRetrofitService(BroadcastService.class);
    }

    public void getBroadcastDetails(long broadcastId, HttpCallback<BroadcastDetails> callback) {

        mRepositoryManager.doHttpDeal(mService.getBroadcastDetails(broadcastId), BaseResult::getResult,
                callback);
    }

    /**
     * When date is null, Retrofit leaves the date query parameter out of the URL entirely.
     */
    public void getBroadcastProgramList(long broadcastId, @Nullable String date, HttpCallback<List<ProgramDetails>> callback) {

        mRepositoryManager.doHttpDeal(mService.getBroadcastProgramList(broadcastId, date), BaseResult::getResult,
                callback);
    }

    public void getBroadcastProgramDetails(long programId, HttpCallback<ProgramDetails> callback) {

        mRepositoryManager.doHttpDeal(mService.getBroadcastProgramDetails(programId), BaseResult::getResult,
                callback);
    }

    public void getBroadcastCurrentProgramDetails(long broadcastId, HttpCallback<ProgramDetails> callback) {

        mRepositoryManager.doHttpDeal(mService.getBroadcastCurrentProgramDetails(broadcastId), BaseResult::getResult,
                callback);
    }
}
