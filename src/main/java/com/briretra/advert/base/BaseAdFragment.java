package com.briretra.advert.base;

import unnamed.CallbackDispatcher2;

/**
 * Adds the ad sequence's controller to the shared lifecycle base; the sequence hands it in when it
 * shows the fragment, and the close buttons hide the ad through it.
 */
public abstract class BaseAdFragment extends LibBaseFragment {
    public CallbackDispatcher2 adController;
}
