/*
 * Single-method callback contract; implementers receive getSuccessRemoteConfigData with no
 * arguments.
 */
package com.syvatro.photocreator.AdsConfig;

public interface RemoteConfigInterface {
    void getSuccessRemoteConfigData();
}
