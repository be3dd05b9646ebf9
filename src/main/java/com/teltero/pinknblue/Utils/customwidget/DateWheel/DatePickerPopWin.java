package com.teltero.pinknblue.Utils.customwidget.DateWheel;

import android.app.Activity;

/**
 * A date picker that slides up from the bottom of the screen: year, month and day wheels under a
 * cancel/confirm bar. Built with {@link Builder}; confirm reports the date to the
 * {@link OnDatePickedListener} with a one-based month (the callers join it unpadded as
 * "year-month-day") and dateDesc as "yyyy-MM-dd".
 */
public class DatePickerPopWin {

    /** Receives the confirmed date; month is one-based. */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final DateWheelPopup popup;
    private final OnDatePickedListener listener;

    /**
     * The picker keeps the builder's own popup object rather than a copy, so setters called on the
     * builder after build still change it, and two builds share one popup.
     */
    private DatePickerPopWin(Builder builder) {
        this.popup = builder.popup;
        this.listener = builder.listener;
    }

    /** Shows the picker over the given activity. */
    public void showPopWin(Activity activity) {
        popup.show(activity, new DateWheelPopup.Callback() {
            @Override
            public void onPicked(int year, int month, int day, String dateDesc) {
                // With a null listener the confirmed date is dropped without notice.
                if (listener != null) {
                    listener.onDatePickCompleted(year, month, day, dateDesc);
                }
            }
        });
    }

    public static class Builder {

        /**
         * One popup per builder; every setter writes straight into it instead of keeping its own
         * copy.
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
            // Not checked against minYear here; both years are passed on unchanged.
            popup.maxYear = year;
            return this;
        }

        /** Date the wheels start on, as "yyyy-M-d"; today when empty or unreadable. */
        public Builder dateChose(String date) {
            // The order of parts differs from dateFromCurrentToNineMonths, which takes the day
            // first.
            popup.dateChose = date;
            return this;
        }

        /** For a reminder: no date before today. */
        public Builder isForReminder(boolean forReminder) {
            popup.forReminder = forReminder;
            return this;
        }

        /** For an expected child's due date: no date before today. */
        public Builder isFromExpecting(boolean fromExpecting) {
            popup.fromExpecting = fromExpecting;
            return this;
        }

        /** Latest date allowed, as "d/M/yyyy" (nine months from now for a due date). */
        public Builder dateFromCurrentToNineMonths(String date) {
            popup.latestDate = date;
            return this;
        }

        /**
         * build validates nothing; null texts and any sizes or years reach the popup as given.
         */
        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
