/* Stand-in for android-gpuimage-plus' ImageUtil: as there, it extends FileUtil, whose getPath(context) it is called for. */
package org.wysaid.myUtils;

public class ImageUtil extends FileUtil {
}
