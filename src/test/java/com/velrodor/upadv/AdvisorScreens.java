package com.velrodor.upadv;

import com.zalronor.securities.AppRunner;

import java.io.File;

/** The device as the advisor module needs it; the tests drive its screens through AppRunner. */
public final class AdvisorScreens {

    private AdvisorScreens() {
    }

    /**
     * The device as the module needs it: a native library folder, as every installed app has
     * (Fresco's SoLoader reads it when Fresco starts), and Fresco started as the host can run it,
     * in a new process (AppRunner.newProcess: the module's singletons and the app's user session
     * keep the first Application and session they saw).
     */
    public static void device() {
        android.content.pm.ApplicationInfo info = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "upadv-native-libs");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
        // Fresco's native memory and codecs are Android libraries the host JVM cannot load: its
        // image pipeline starts here without native code, and the module's start keeps it.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app,
                com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build());
        AppRunner.newProcess();
    }
}
