// Replacement for ActiveAndroid's Configuration (the library is not served): the database file
// name and version plus the model classes whose tables are created up front.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings for {@link ActiveAndroid#initialize(Configuration)}. The database name and version come
 * from the manifest meta-data {@code AA_DB_NAME} / {@code AA_DB_VERSION} when present, else
 * "Application.db" and 1. The file is separate from the app's own SQLiteOpenHelper database.
 */
public class Configuration {

    public static final String DEFAULT_DATABASE_NAME = "Application.db";
    public static final int DEFAULT_DATABASE_VERSION = 1;

    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, String databaseName, int databaseVersion,
                          List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.modelClasses = Collections.unmodifiableList(modelClasses);
    }

    public Context getContext() {
        return context;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    /**
     * Collects the model classes; {@link #create()} reads the manifest meta-data for the file
     * name and version.
     */
    public static class Builder {

        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            if (modelClass != null && !modelClasses.contains(modelClass)) {
                modelClasses.add(modelClass);
            }
            return this;
        }

        /**
         * Unlike the library, AA_MODELS is not read and no model classes are scanned, so tables of
         * unregistered models appear only when first used.
         */
        public Configuration create() {
            String name = DEFAULT_DATABASE_NAME;
            int version = DEFAULT_DATABASE_VERSION;
            Bundle metaData = readMetaData();
            if (metaData != null) {
                String metaName = metaData.getString("AA_DB_NAME");
                if (metaName != null && metaName.trim().length() > 0) {
                    name = metaName.trim();
                }
                int metaVersion = metaData.getInt("AA_DB_VERSION", 0);
                if (metaVersion > 0) {
                    version = metaVersion;
                }
            }
            return new Configuration(context, name, version, new ArrayList<>(modelClasses));
        }

        private Bundle readMetaData() {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                return info.metaData;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return null;
            }
        }
    }
}
