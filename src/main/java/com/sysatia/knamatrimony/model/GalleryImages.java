/*
 * Holds one gallery image string; it is Serializable so a list of these can be serialized along
 * with a profile.
 */
package com.sysatia.knamatrimony.model;

import java.io.Serializable;

public class GalleryImages implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
