package com.teltero.pinknblue.servermanager.responsemodel.tags;

/**
 * One moment tag: its numeric id (the key it came under in {@link RfTag.Data}) and its name.
 */
public class RfTagModel {

    /**
     * Both fields are fixed in the constructor; a tag cannot be changed after it is built.
     */
    private final int id;
    private final String name;

    public RfTagModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
