/*
 * Callback interface that receives an integer audio focus change code.
 */
package com.pelvolio.sdk.vehicle;

public interface OnAudioFocusChangeInter {
    void onAudioFocusChange(int focusChange);
}
