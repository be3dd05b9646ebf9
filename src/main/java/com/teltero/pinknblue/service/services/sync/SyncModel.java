/*
 * Top-level request wrapper; contacts starts null until assigned.
 */
package com.teltero.pinknblue.service.services.sync;

public class SyncModel {

    public Contacts contacts;
}
