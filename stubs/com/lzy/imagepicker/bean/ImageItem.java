/* Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: only the members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image; two items are equal when they name the same file. */
public class ImageItem implements Serializable {
    public String path;

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem other = (ImageItem) o;
            return path == null ? other.path == null : path.equalsIgnoreCase(other.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
