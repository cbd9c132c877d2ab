/*
 * Returns what follows the last '/': "maps/kenya.map" gives "kenya.map", and a path without '/'
 * comes back whole, since lastIndexOf gives -1 and the substring starts at 0.
 */
package com.apps.mesfin.mapofkenyaoffline;

public class AndroidHelper {

    // the part of a path after its last '/'
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
