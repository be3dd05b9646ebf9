package com.teltero.pinknblue.servermanager.responsemodel.rfcolormodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the e-commerce colour list used by the product filter.
 */
public class RfEcomColor {

    /**
     * This default covers a missing key. A JSON null replaces it, and the getter catches that.
     */
    @SerializedName("data")
    @Expose
    private Datum[] data = new Datum[0];

    /**
     * Empty, not null, when the key is missing.
     */
    public Datum[] getData() {
        return data == null ? new Datum[0] : data;
    }

    /**
     * One colour: its numeric id (as text) and its display name.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("description")
        @Expose
        private String description;

        /**
         * The id is numeric but kept as text, so compare it as a string or parse it.
         */
        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
