// Stand-in for the Vungle SDK: a plain in-memory replacement, no network or real UI.
package com.vungle.warren;

public interface InitCallback {

    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
