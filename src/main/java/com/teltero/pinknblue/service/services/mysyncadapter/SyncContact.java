/*
 * Gson-mapped reply from the contact sync endpoint: a list of contact items, two counts kept as
 * strings, and a success flag. Only the data field carries an explicit JSON key; every other field
 * is matched by its Java name, so renaming a field changes which JSON key fills it.
 */
package com.teltero.pinknblue.service.services.mysyncadapter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyncContact {

    /**
     * Kept as a raw string, not a boolean; callers must parse it themselves.
     */
    private String data_available;
    @SerializedName("data")
    private ArrayList<SyncContactItem> data;
    private String total_contacts;
    /**
     * Boxed Boolean, so it stays null when the reply has no success key, and unboxing it then
     * throws.
     */
    private Boolean success;

    public String getData_available() {
        return data_available;
    }

    public void setData_available(String data_available) {
        this.data_available = data_available;
    }

    public ArrayList<SyncContactItem> getData() {
        return data;
    }

    public void setData(ArrayList<SyncContactItem> data) {
        this.data = data;
    }

    public String getTotal_contacts() {
        return total_contacts;
    }

    public void setTotal_contacts(String total_contacts) {
        this.total_contacts = total_contacts;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so each item is tied to an enclosing SyncContact instance, and
     * code outside must create one through an outer object.
     */
    public class SyncContactItem{
        private String pnb_user;
        private String jabber_id;
        private String first_name;
        /**
         * The int ids fall back to 0 when the key is absent, so 0 cannot be told apart from a
         * missing value.
         */
        private int contact_id;
        private String profile_image;
        private String last_name;
        private String chat_status;
        private String identifier;
        private int pnb_user_id;

        public String getPnb_user() {
            return pnb_user;
        }

        public void setPnb_user(String pnb_user) {
            this.pnb_user = pnb_user;
        }

        public String getJabber_id() {
            return jabber_id;
        }

        public void setJabber_id(String jabber_id) {
            this.jabber_id = jabber_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public int getContact_id() {
            return contact_id;
        }

        public void setContact_id(int contact_id) {
            this.contact_id = contact_id;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getChat_status() {
            return chat_status;
        }

        public void setChat_status(String chat_status) {
            this.chat_status = chat_status;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public int getPnb_user_id() {
            return pnb_user_id;
        }

        public void setPnb_user_id(int pnb_user_id) {
            this.pnb_user_id = pnb_user_id;
        }
    }
}
