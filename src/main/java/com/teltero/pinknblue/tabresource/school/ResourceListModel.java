/*
 * Holds a resource list response: a success flag and a list of Data entries, each with a name,
 * type id, id, average rating and an Address holding a title. Data and Address are inner,
 * non-static classes, so each instance belongs to an enclosing ResourceListModel. Favourite status
 * read through isIs_favourite comes from a local lookup in Utils rather than from the stored
 * field.
 */
package com.teltero.pinknblue.tabresource.school;

import com.teltero.pinknblue.Utils.Utils;

import java.util.List;

public class ResourceListModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    private List<Data> data;

    public class Address {
        private String address_title;

        public String getAddress_title() {
            return address_title;
        }

        public void setAddress_title(String address_title) {
            this.address_title = address_title;
        }
    }


    public class Data {
        private String name;
        private int resource_type_id;
        private int id;
        private boolean is_favourite;
        private float average_rating;
        private Address address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResource_type_id() {
            return resource_type_id;
        }

        public void setResource_type_id(int resource_type_id) {
            this.resource_type_id = resource_type_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Picks the lookup key by type: resource_type_id 21 queries under "school" and any other
         * value under "hospital". For example, id 7 with type 21 passes "7" and "school".
         */
        public boolean isIs_favourite() {
            boolean b = false;
            if (this.resource_type_id == 21) {
                b = Utils.setFavouriteItemFromLocal(this.id + "", "school");
            } else {
                b = Utils.setFavouriteItemFromLocal(this.id + "", "hospital");
            }
            return b;
        }

        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
        }

        public float getAverage_rating() {
            return average_rating;
        }

        public void setAverage_rating(float average_rating) {
            this.average_rating = average_rating;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        /**
         * Flips only the stored is_favourite field; isIs_favourite takes its result from the Utils
         * lookup either way.
         */
        public void swapLikedByMe() {
            is_favourite = !is_favourite;
        }
    }
}
