/*
 * Fixes TokenObserver's type parameter to KaolaAccessToken, the type KaolaTokenStore notifies
 * with.
 */
package com.pelvolio.opensdk.account.token;

public interface TingbanTokenObserver extends TokenObserver<KaolaAccessToken> {
}
