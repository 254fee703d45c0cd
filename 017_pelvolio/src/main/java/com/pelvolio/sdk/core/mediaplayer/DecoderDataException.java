package com.pelvolio.sdk.core.mediaplayer;

/**
 * Thrown on decoder data errors, carrying the number of bytes the caller is expected to skip.
 */
class DecoderDataException extends Exception {


    private long mBytes = 0;

    /**
     * For Decoder error
     * @param expectBytes the expect skip bytes
     */
    public DecoderDataException(long expectBytes) {
        super();
        mBytes = expectBytes;
    }


    /**
     * Get the expect skip bytes
     * @return the expect skip bytes
     */
    public long getExpectBytes(){
        return mBytes;
    }
}
