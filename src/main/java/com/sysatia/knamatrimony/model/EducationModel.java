/*
 * Carries one education entry as a pair of strings, an id and its text, with no checks on either
 * value.
 */
package com.sysatia.knamatrimony.model;

public class EducationModel {
    private String id;
    private String education;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
