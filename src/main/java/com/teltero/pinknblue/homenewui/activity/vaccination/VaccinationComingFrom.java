/*
 * String constants naming where the vaccination screen was opened from: two push variants, the
 * drawer and home.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

public interface VaccinationComingFrom {
    public static String VACCINATION_FROM_PUSH_UPCOMING = "push_upcoming";
    public static String VACCINATION_FROM_PUSH_ALL = "push_all";
    public static String VACCINATION_FROM_DRAWER = "drawer";
    public static String VACCINATION_FROM_HOME = "home";
}
