/*
 * Holds one home-screen section as plain fields: a title string, an int image and a list of
 * profiles, each with a getter and setter and none checked.
 */
package com.sysatia.knamatrimony;

import com.sysatia.knamatrimony.model.ProfilesModel;

import java.util.List;

/**
 * One section of the home screen: its title, its banner image and its profiles.
 */
public class WelcomePageModel {
    private String title;
    private int image;
    /**
     * The getter returns the same list the setter received, so changes made through either
     * reference show in both. It is null until setProfilesModelList is called.
     */
    private List<ProfilesModel> profilesModelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public List<ProfilesModel> getProfilesModelList() {
        return profilesModelList;
    }

    public void setProfilesModelList(List<ProfilesModel> profilesModelList) {
        this.profilesModelList = profilesModelList;
    }
}
