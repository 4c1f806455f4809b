/*
 * Holds one star record as four mutable strings (an id, a star value, and English and Tamil
 * forms), read and written only through plain getters and setters that do no checks, so any of
 * them may be null.
 */
package com.sysatia.knamatrimony.model;

public class StarModel {
    private String id;
    private String star;
    private String starEnglish;
    private String starTamil;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStarEnglish() {
        return starEnglish;
    }

    public void setStarEnglish(String starEnglish) {
        this.starEnglish = starEnglish;
    }

    public String getStarTamil() {
        return starTamil;
    }

    public void setStarTamil(String starTamil) {
        this.starTamil = starTamil;
    }
}
