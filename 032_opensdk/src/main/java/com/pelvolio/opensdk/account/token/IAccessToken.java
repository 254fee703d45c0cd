package com.pelvolio.opensdk.account.token;

import android.os.Parcelable;

/**
 * Parcelable so tokens can travel in a Parcel. How much clear and reset wipe differs per
 * implementation.
 */
public interface IAccessToken extends Parcelable {

    /**
     * is valid
     *
     * @return isValid
     */
    boolean isValid();

    /**
     * clear
     */
    void clear();

    /**
     * reset
     */
    void reset();

    /**
     * whether the token is not expired
     *
     * @return is not expired
     */
    boolean isNotExpired();
}
