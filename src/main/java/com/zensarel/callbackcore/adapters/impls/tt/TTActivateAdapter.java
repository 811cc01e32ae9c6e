/*
 * Only eventInit is overridden. It reads the current TTActivateConfig each time and starts a fresh
 * loader with request id 777 and a listener that logs under the name eventActivate.
 */
package com.zensarel.callbackcore.adapters.impls.tt;

import com.zensarel.callbackcore.CallBackSDK;
import com.zensarel.callbackcore.adapters.EventWorkAdapter;

/**
 * Sends the activation report through TTActivateHttpLoader on eventInit.
 */
public class TTActivateAdapter extends EventWorkAdapter {

    @Override
    public void eventInit() {
        CallBackSDK sdk = CallBackSDK.getInstance();
        new TTActivateHttpLoader(sdk.getContext(), sdk.getCallBackConfig().getTTActivateConfig()).start(777, logListener("eventActivate"));
    }
}
