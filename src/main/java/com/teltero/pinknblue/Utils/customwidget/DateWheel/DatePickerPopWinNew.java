package com.teltero.pinknblue.Utils.customwidget.DateWheel;

import android.app.Activity;

/**
 * The trackers' date picker: like {@link DatePickerPopWin}, plus no date before the child's birth
 * date and an optional month-and-year-only mode (the day wheel is hidden; the reported day is the
 * start date's day, kept within the allowed range).
 */
public class DatePickerPopWinNew {

    /** Receives the confirmed date; month is one-based. */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final DateWheelPopup popup;
    private final OnDatePickedListener listener;

    /**
     * As in DatePickerPopWin, the builder's popup is kept, not copied, so building twice gives two
     * pickers over one popup.
     */
    private DatePickerPopWinNew(Builder builder) {
        this.popup = builder.popup;
        this.listener = builder.listener;
    }

    /** Shows the picker over the given activity. */
    public void showPopWin(Activity activity) {
        popup.show(activity, new DateWheelPopup.Callback() {
            @Override
            public void onPicked(int year, int month, int day, String dateDesc) {
                // A null listener means confirm reports nothing.
                if (listener != null) {
                    listener.onDatePickCompleted(year, month, day, dateDesc);
                }
            }
        });
    }

    public static class Builder {

        /**
         * Each builder owns a single popup; setters write into it directly.
         */
        private final DateWheelPopup popup = new DateWheelPopup();
        private final OnDatePickedListener listener;

        public Builder(Activity activity, OnDatePickedListener listener) {
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            popup.textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            popup.textCancel = text;
            return this;
        }

        /** Button text size in sp. */
        public Builder btnTextSize(int sp) {
            popup.btnTextSizeSp = sp;
            return this;
        }

        /** Wheel text size in sp (applied where the platform allows it, Android 10 and later). */
        public Builder viewTextSize(int sp) {
            popup.viewTextSizeSp = sp;
            return this;
        }

        public Builder colorCancel(int color) {
            popup.colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            popup.colorConfirm = color;
            return this;
        }

        /** First year of the year wheel. */
        public Builder minYear(int year) {
            popup.minYear = year;
            return this;
        }

        /** Last year of the year wheel. */
        public Builder maxYear(int year) {
            // The years are stored as given; nothing here checks that maxYear is not below
            // minYear.
            popup.maxYear = year;
            return this;
        }

        /** Date the wheels start on, as "yyyy-M-d"; today when empty or unreadable. */
        public Builder dateChose(String date) {
            // Year comes first here, while childDOB expects the day first.
            popup.dateChose = date;
            return this;
        }

        /** For a reminder: no date before today. */
        public Builder isForReminder(boolean forReminder) {
            popup.forReminder = forReminder;
            return this;
        }

        /** True shows only the month and year wheels. */
        public Builder showMonthYear(boolean monthYearOnly) {
            // With true, the day reported on confirm comes from the start date rather than a
            // wheel, so set dateChose when the day matters.
            popup.monthYearOnly = monthYearOnly;
            return this;
        }

        /** The child's birth date as "dd/MM/yyyy"; no earlier date can be picked. */
        public Builder childDOB(String dob) {
            popup.earliestDate = dob;
            return this;
        }

        /**
         * build checks nothing; options never set keep whatever the popup starts with.
         */
        public DatePickerPopWinNew build() {
            return new DatePickerPopWinNew(this);
        }
    }
}
