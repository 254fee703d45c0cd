/*
 * Stand-in for Jolyglot's GsonSpeaker (io.victoralbertos.jolyglot), which no registry here serves.
 * Only the members the SDK calls: it wraps the SDK's Gson for RxCache's disk persistence.
 */
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

/**
 * Unlike Jolyglot's, no toJson or fromJson.
 */
public class GsonSpeaker {

    private final Gson gson;

    public GsonSpeaker(Gson gson) {
        this.gson = gson;
    }
}
