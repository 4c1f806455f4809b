/*
 * Holds the full record for one member: list summary fields, contact and birth details, horoscope
 * data, family and address details, and a list of gallery images. Every value is a String or the
 * image list, stored and returned exactly as given, with no parsing, defaults or checks. Each
 * field therefore reads null until its setter runs. The class is Serializable, so every object it
 * reaches, including the list implementation and each GalleryImages entry, must be serializable
 * too, or writing it out fails.
 */
package com.sysatia.knamatrimony.model;

import java.io.Serializable;
import java.util.List;

/**
 * One member as the lists and profile screens show it; it travels as the "Imges" extra.
 */
public class ProfilesModel implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes it, and a copy serialized before such a change will not read back
     * after it.
     */
    private String id;
    /**
     * matrimonyID and id are separate fields, both kept as text, so compare them with equals
     * rather than ==.
     */
    private String matrimonyID;
    /**
     * The name is kept as given; no trimming or casing is applied here.
     */
    private String name;
    /**
     * Age, height and weight are text. A caller that sorts or filters by them must parse first,
     * and a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String age;
    private String maritalStatus;
    private String height;
    private String weight;
    private String education;
    /**
     * The accessors repeat this spelling, so callers use getOccupassion and setOccupassion as
     * named.
     */
    private String occupassion;
    private String star;
    private String currentDistrict;
    /**
     * image is one string, separate from galleryImages; setting one does not touch the other.
     */
    private String image;
    /**
     * Flags such as isShortlisted and isInterestSent are strings, not booleans, so each value
     * means whatever the source sends. Test them with equals against that value and allow for
     * null.
     */
    private String isShortlisted;
    private String isInterestSent;
    /**
     * shortlistID and interestID sit beside the flags, but nothing here keeps a flag and its id in
     * step; setting one leaves the other as it was.
     */
    private String shortlistID;
    private String interestID;
    private String isKSKVerified;
    /**
     * The two verification values are held independently of each other.
     */
    private String isProfileVerified;
    /**
     * albumCount is a separate string and is not derived from the size of galleryImages, so the
     * two can disagree.
     */
    private String albumCount;
    /**
     * The viewed date and time are kept as two strings; a caller that shows or orders by the
     * viewing moment joins and parses them itself.
     */
    private String plViewedDate;
    private String plViewedTime;
    /**
     * dob is held apart from age, dayOfBirth and birthTime. None is computed from another, so
     * updating one does not change the rest.
     */
    private String dob;
    /**
     * The two mobile numbers and the email are stored as received, with no format check.
     */
    private String primaryMobile;
    private String secondaryMobile;
    private String email;
    private String placeOfBirth;
    private String orderOfBirth;
    private String dayOfBirth;
    private String birthTime;
    private String languages;
    private String bloodGroup;
    private String physicalStatus;
    private String educationDetail;
    private String company;
    private String employeeIn;
    private String annualIncome;
    private String houseName;
    /**
     * The horoscope attributes from here to gothram are free text set one by one; no field is
     * looked up or checked against a list.
     */
    private String chevvaiDosham;
    private String thisaiIruuppu;
    private String rasi;
    private String lagnam;
    private String gothram;
    private String fatherName;
    private String fatherOccupation;
    private String motherName;
    private String motherOccupation;
    /**
     * Sibling counts and their married counts are separate strings; nothing checks that a married
     * count does not exceed the total.
     */
    private String brother;
    private String brothersMattied;
    private String sister;
    private String sisterMarried;
    private String familyStatus;
    private String familyType;
    private String familyValue;
    /**
     * Address parts are stored separately; a caller that shows a full address assembles them in
     * its own order.
     */
    private String doorNo;
    private String street;
    private String currentCity;
    /**
     * pincode is text, so leading zeros survive, and any length check belongs to the caller.
     */
    private String pincode;
    private String nativePlace;
    private String nativeDistrict;
    /**
     * horoscope and horoscopeStatus are set independently; a status does not imply that the
     * horoscope value is present.
     */
    private String horoscope;
    private String horoscopeStatus;
    /**
     * livingCountry is stored through its setter only; this class declares no getter for it.
     */
    private String livingCountry;
    /**
     * Null until setGalleryImages is called, so check it before iterating.
     */
    private List<GalleryImages> galleryImages;

    /**
     * setId has no matching getter in this class; the value is still written out when the object
     * is serialized.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMatrimonyID() {
        return matrimonyID;
    }

    /**
     * Setters overwrite without checks, so a null or an empty string is accepted for any field.
     */
    public void setMatrimonyID(String matrimonyID) {
        this.matrimonyID = matrimonyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOccupassion() {
        return occupassion;
    }

    public void setOccupassion(String occupassion) {
        this.occupassion = occupassion;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(String currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsShortlisted() {
        return isShortlisted;
    }

    public void setIsShortlisted(String isShortlisted) {
        this.isShortlisted = isShortlisted;
    }

    public String getIsInterestSent() {
        return isInterestSent;
    }

    public void setIsInterestSent(String isInterestSent) {
        this.isInterestSent = isInterestSent;
    }

    public String getShortlistID() {
        return shortlistID;
    }

    public void setShortlistID(String shortlistID) {
        this.shortlistID = shortlistID;
    }

    public String getInterestID() {
        return interestID;
    }

    public void setInterestID(String interestID) {
        this.interestID = interestID;
    }

    public void setIsKSKVerified(String isKSKVerified) {
        this.isKSKVerified = isKSKVerified;
    }

    public String getIsProfileVerified() {
        return isProfileVerified;
    }

    public void setIsProfileVerified(String isProfileVerified) {
        this.isProfileVerified = isProfileVerified;
    }

    public String getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(String albumCount) {
        this.albumCount = albumCount;
    }

    public String getPlViewedDate() {
        return plViewedDate;
    }

    public void setPlViewedDate(String plViewedDate) {
        this.plViewedDate = plViewedDate;
    }

    public String getPlViewedTime() {
        return plViewedTime;
    }

    public void setPlViewedTime(String plViewedTime) {
        this.plViewedTime = plViewedTime;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPrimaryMobile() {
        return primaryMobile;
    }

    public void setPrimaryMobile(String primaryMobile) {
        this.primaryMobile = primaryMobile;
    }

    public String getSecondaryMobile() {
        return secondaryMobile;
    }

    public void setSecondaryMobile(String secondaryMobile) {
        this.secondaryMobile = secondaryMobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getOrderOfBirth() {
        return orderOfBirth;
    }

    public void setOrderOfBirth(String orderOfBirth) {
        this.orderOfBirth = orderOfBirth;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public void setPhysicalStatus(String physicalStatus) {
        this.physicalStatus = physicalStatus;
    }

    public String getEducationDetail() {
        return educationDetail;
    }

    public void setEducationDetail(String educationDetail) {
        this.educationDetail = educationDetail;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmployeeIn() {
        return employeeIn;
    }

    public void setEmployeeIn(String employeeIn) {
        this.employeeIn = employeeIn;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getChevvaiDosham() {
        return chevvaiDosham;
    }

    public void setChevvaiDosham(String chevvaiDosham) {
        this.chevvaiDosham = chevvaiDosham;
    }

    public String getThisaiIruuppu() {
        return thisaiIruuppu;
    }

    public void setThisaiIruuppu(String thisaiIruuppu) {
        this.thisaiIruuppu = thisaiIruuppu;
    }

    public String getRasi() {
        return rasi;
    }

    public void setRasi(String rasi) {
        this.rasi = rasi;
    }

    public String getLagnam() {
        return lagnam;
    }

    public void setLagnam(String lagnam) {
        this.lagnam = lagnam;
    }

    public String getGothram() {
        return gothram;
    }

    public void setGothram(String gothram) {
        this.gothram = gothram;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public void setFatherOccupation(String fatherOccupation) {
        this.fatherOccupation = fatherOccupation;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public void setMotherOccupation(String motherOccupation) {
        this.motherOccupation = motherOccupation;
    }

    public String getBrother() {
        return brother;
    }

    public void setBrother(String brother) {
        this.brother = brother;
    }

    public String getBrothersMattied() {
        return brothersMattied;
    }

    public void setBrothersMattied(String brothersMattied) {
        this.brothersMattied = brothersMattied;
    }

    public String getSister() {
        return sister;
    }

    public void setSister(String sister) {
        this.sister = sister;
    }

    public String getSisterMarried() {
        return sisterMarried;
    }

    public void setSisterMarried(String sisterMarried) {
        this.sisterMarried = sisterMarried;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(String familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getFamilyValue() {
        return familyValue;
    }

    public void setFamilyValue(String familyValue) {
        this.familyValue = familyValue;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativeDistrict() {
        return nativeDistrict;
    }

    public void setNativeDistrict(String nativeDistrict) {
        this.nativeDistrict = nativeDistrict;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getHoroscopeStatus() {
        return horoscopeStatus;
    }

    public void setHoroscopeStatus(String horoscopeStatus) {
        this.horoscopeStatus = horoscopeStatus;
    }

    public void setLivingCountry(String livingCountry) {
        this.livingCountry = livingCountry;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this profile's images.
     */
    public List<GalleryImages> getGalleryImages() {
        return galleryImages;
    }

    /**
     * Keeps the caller's list reference as is. Later changes the caller makes to that list show up
     * here, and passing null clears the images.
     */
    public void setGalleryImages(List<GalleryImages> galleryImages) {
        this.galleryImages = galleryImages;
    }
}
