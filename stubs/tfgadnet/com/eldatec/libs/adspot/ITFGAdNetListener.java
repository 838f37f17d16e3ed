// Stand-in for the TFGAdNet SDK: a plain in-memory replacement, no network or real UI.
package com.eldatec.libs.adspot;

public interface ITFGAdNetListener {

    void onTFGAdNetReady(String placementId);

    void onTFGAdNetStart(String placementId);

    void onTFGAdNetFinish(String placementId, TFGAdNet.FinishState finishState);

    void onTFGAdNetError(TFGAdNet.TFGAdNetError error, String message);
}
