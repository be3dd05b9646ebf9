package com.teltero.pinknblue.activity.learning.cuemath;

/**
 * One Cuemath course package as shown in the grid or list of the Cuemath offer screen: its name,
 * the discount text, the grades it is for and, for list items, the image/registration link.
 */
public class CuemathDisplayTypeModel {
    private String courseName;
    private String discount;
    /**
     * Only the range goes here; "Grade " is put in front when shown, so "Grade 1-8" would read
     * "Grade Grade 1-8".
     */
    private String gradeBetween;
    /**
     * Only list items use it; grid items may leave it null.
     */
    private String url;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Grade range text such as "1-8", shown after "Grade ".
     */
    public String getGradeBetween() {
        return gradeBetween;
    }

    public void setGradeBetween(String gradeBetween) {
        this.gradeBetween = gradeBetween;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
