/*
 * Stand-in for the ad SDK, which never fills: the list a list request would deliver.
 */
package com.app.ads;

import java.util.ArrayList;
import java.util.Collection;

public class AdList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public AdList() {
    }

    public AdList(Collection<? extends T> ads) {
        super(ads);
    }
}
