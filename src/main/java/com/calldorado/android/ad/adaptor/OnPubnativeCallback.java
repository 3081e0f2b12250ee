package com.calldorado.android.ad.adaptor;

/** Told by PubnativeAd when an ad has been rendered into it. */
public interface OnPubnativeCallback {
    void onRendererFinished();
}
