/*
 * Stores "name\nphone" in one string and splits it on newlines; with no newline, getPhone throws
 * ArrayIndexOutOfBoundsException.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

public class CreateReminderModel {

    public String phone;

    public CreateReminderModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone.split("\n")[1];
    }

    public String getName() {
        return phone.split("\n")[0];
    }
}
