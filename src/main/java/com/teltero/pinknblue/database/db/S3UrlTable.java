/*
 * ActiveAndroid model for s3_url_table, storing one s3Key string with its s3Url string per row.
 */
package com.teltero.pinknblue.database.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name="s3_url_table")
public class S3UrlTable extends Model{

    @Column(name = "s3_key")
    public String s3Key;

    @Column(name = "s3_url")
    public String s3Url;

    public S3UrlTable() {
    }

    public S3UrlTable(String s3Key, String s3Url) {
        this.s3Key = s3Key;
        this.s3Url = s3Url;
    }
}
