package com.briretra.advert.base;

import unnamed.AdController;

/**
 * Adds an AdController slot to the shared lifecycle base. Nothing in this class assigns it.
 */
public abstract class BaseAdFragment extends LibBaseFragment {
    public AdController adController;
}
