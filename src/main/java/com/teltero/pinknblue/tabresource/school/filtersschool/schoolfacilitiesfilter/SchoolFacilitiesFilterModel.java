/*
 * Holds one facility filter option: its name, id, description, a normal and a selected image path,
 * and a selected flag. The adapter reads the name, id and image paths to draw a row, and calls
 * setSelected(true) when the id is among the saved ones. The image paths can be replaced after
 * construction, while isCloud and the two int image keys are extra fields that are read and
 * written only through their accessors.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.schoolfacilitiesfilter;

public class SchoolFacilitiesFilterModel {

    private String name, id, imagePath, description, selectedImage;
    /**
     * isSelected starts false, and isCloud stays false unless the six-argument constructor or
     * setCloud sets it.
     */
    private boolean isSelected = false, isCloud;

    public SchoolFacilitiesFilterModel(String name, String id, String imagePath, String description, String selectedImage) {
        this.name = name;
        this.id = id;
        this.imagePath = imagePath;
        this.description = description;
        this.selectedImage = selectedImage;
    }

    public SchoolFacilitiesFilterModel(String name, String id, String imagePath, String description, String selectedImage, boolean isCloud) {
        this.name = name;
        this.id = id;
        this.imagePath = imagePath;
        this.description = description;
        this.selectedImage = selectedImage;
        this.isCloud = isCloud;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public boolean isCloud() {
        return isCloud;
    }

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    /**
     * Both keys stay 0 until their setters are called.
     */
    private int intImageKey, intSelImageKey;

    public int getIntImageKey() {
        return intImageKey;
    }

    public void setIntImageKey(int intImageKey) {
        this.intImageKey = intImageKey;
    }

    public int getIntSelImageKey() {
        return intSelImageKey;
    }

    public void setIntSelImageKey(int intSelImageKey) {
        this.intSelImageKey = intSelImageKey;
    }
}
