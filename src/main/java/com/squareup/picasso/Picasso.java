package com.squareup.picasso;

/** Where a loaded image came from ({@link RequestHandler.Result#getLoadedFrom()}). */
public final class Picasso {

    private Picasso() {
    }

    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }
}
