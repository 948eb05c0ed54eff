/*
 * Picks camera preview and picture sizes from a device's supported list. Both pickers sort that
 * list in place by ascending width. They then look for the first size at least minHeight tall
 * whose width/height ratio is within 0.03 of the requested one.
 */
package com.zalronor.securities.comm.webview.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraParaUtil
{
    private static CameraParaUtil instance;

    /**
     * Orders by width only; sizes with equal width compare as equal whatever their heights.
     */
    public class CameraSizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareWidth((Camera.Size)lhs, (Camera.Size)rhs);
        }

        public int compareWidth(Camera.Size lhs, Camera.Size rhs)
        {
            if(lhs.width == rhs.width)
            {
                return 0;
            }
            else if(lhs.width > rhs.width)
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
    }

    private CameraParaUtil() {
    }

    public static CameraParaUtil getInstance() {
        if(instance == null) {
            instance = new CameraParaUtil();
        }
        return instance;
    }

    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    /**
     * Returns the narrowest matching size, or the narrowest size overall when none matches, since
     * i reaches sizes.size() only then. With ratio 1.7778 and minHeight 600, 800x600 (ratio 1.333)
     * is skipped and 1280x720 is chosen.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, float aspectRatio, int minHeight)
    {
        Collections.sort(sizes, this.sizeComparator);
        Iterator iter = sizes.iterator();

        int i = 0;

        Camera.Size size;
        while(iter.hasNext()) {
            size = (Camera.Size)iter.next();
            if((size.height >= minHeight)
                    && this.matchesAspectRatio(size, aspectRatio)) {
                Log.i("UPHKCamParaUtil", "PreviewSize:w = " + size.width + "h = " + size.height);
                break;
            }

            ++i;
        }
        if(i == sizes.size()) {
            i = 0;
        }

        return (Camera.Size)sizes.get(i);
    }

    // Only logs the first matching size; always returns the widest one
    public Camera.Size getPictureSize(List<Camera.Size> sizes, float aspectRatio, int minHeight) {
        Collections.sort(sizes, this.sizeComparator);
        Iterator iter = sizes.iterator();

        Camera.Size size;
        while(iter.hasNext()) {
            size = (Camera.Size)iter.next();
            if((size.height >= minHeight)
                    && this.matchesAspectRatio(size, aspectRatio)) {
                Log.i("UPHKCamParaUtil", "PictureSize : w = " + size.width + "h = " + size.height);
                break;
            }
        }

        return (Camera.Size)sizes.get(sizes.size() - 1);
    }

    /**
     * For 1920x1080 the ratio is 1.7778, so any target from about 1.748 to 1.808 matches.
     */
    public boolean matchesAspectRatio(Camera.Size size, float aspectRatio) {
        float previewRatio = (float)size.width / (float)size.height;
        return (double)Math.abs(previewRatio - aspectRatio) <= 0.03D;
    }
}
