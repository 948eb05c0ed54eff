package com.velrodor.base.ui.image;

/** Told on the main thread whether {@link ImageLoader.Request#intoWithCallback} showed the image. */
public interface Callback {
    void onSuccess();

    void onError();
}
