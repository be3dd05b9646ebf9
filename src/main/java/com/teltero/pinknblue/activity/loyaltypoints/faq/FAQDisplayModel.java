package com.teltero.pinknblue.activity.loyaltypoints.faq;

/**
 * One question of the kids coins FAQ list; selected marks the expanded question whose answer is
 * shown.
 */
public class FAQDisplayModel {
    /**
     * Id of the question as the server sends it.
     */
    private Integer id;
    private String title;
    private String description;
    /**
     * RedeemKidsCoinsActivity keeps at most one question selected and selects the first one when
     * the list loads.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The question.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The answer, shown when the question is expanded.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
