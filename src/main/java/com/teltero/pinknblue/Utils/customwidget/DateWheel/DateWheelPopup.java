package com.teltero.pinknblue.Utils.customwidget.DateWheel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The popup shared by {@link DatePickerPopWin} and {@link DatePickerPopWinNew}: a bar with cancel
 * and confirm over year, month and day wheels, shown at the bottom of the screen. The wheels only
 * offer dates between the earliest and latest allowed date (whole years from the minimum to the
 * maximum year, narrowed by the optional bounds), and the day wheel follows the length of the
 * chosen month. Confirm reports the date with a one-based month.
 */
final class DateWheelPopup {

    /** Receives the confirmed date. */
    interface Callback {
        void onPicked(int year, int month, int day, String dateDesc);
    }

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    String textConfirm = "CONFIRM";
    String textCancel = "CANCEL";
    int btnTextSizeSp = 16;
    int viewTextSizeSp = 25;
    int colorCancel = Color.parseColor("#999999");
    int colorConfirm = Color.parseColor("#303F9F");
    int minYear;
    int maxYear;
    /** Start date as "yyyy-M-d" (padding optional). */
    String dateChose;
    /** No date before today. */
    boolean forReminder;
    /** An expected birth date: no date before today, none after {@link #latestDate}. */
    boolean fromExpecting;
    /** Latest allowed date as "d/M/yyyy", or null. */
    String latestDate;
    /** Earliest allowed date as "d/M/yyyy" (a child's birth date), or null. */
    String earliestDate;
    /** Month and year wheels only. */
    boolean monthYearOnly;

    // Allowed range as yyyymmdd numbers, and the wheels' current date.
    private int minDate, maxDate;
    private int year, month, day;
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private PopupWindow popupWindow;

    /** Works out the allowed range and the start date, builds the wheels and shows them. */
    void show(Activity activity, Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        computeRange();
        int[] start = parseYmd(dateChose);
        if (start == null) {
            Calendar today = Calendar.getInstance();
            start = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        }
        int startDate = Math.max(minDate, Math.min(maxDate, key(start[0], start[1], start[2])));
        year = startDate / 10000;
        month = startDate / 100 % 100;
        day = startDate % 100;

        View content = buildContent(activity, callback);
        refreshWheels();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void computeRange() {
        Calendar today = Calendar.getInstance();
        int todayKey = key(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        int lowYear = minYear > 0 ? minYear : 1900;
        int highYear = maxYear > 0 ? maxYear : today.get(Calendar.YEAR) + 1;
        if (highYear < lowYear) {
            highYear = lowYear;
        }
        minDate = key(lowYear, 1, 1);
        maxDate = key(highYear, 12, 31);
        int[] earliest = parseDmy(earliestDate);
        if (earliest != null) {
            minDate = Math.max(minDate, key(earliest[2], earliest[1], earliest[0]));
        }
        if (forReminder || fromExpecting) {
            minDate = Math.max(minDate, todayKey);
        }
        int[] latest = parseDmy(latestDate);
        if (latest != null) {
            maxDate = Math.min(maxDate, key(latest[2], latest[1], latest[0]));
        }
        if (maxDate < minDate) {
            maxDate = minDate;
        }
    }

    private View buildContent(Activity activity, final Callback callback) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = button(activity, textCancel, colorCancel);
        TextView confirm = button(activity, textConfirm, colorConfirm);
        View gap = new View(activity);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = wheel(activity);
        monthPicker = wheel(activity);
        dayPicker = wheel(activity);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(yearPicker, wheelParams);
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(wheelParams));
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(wheelParams));
        if (monthYearOnly) {
            dayPicker.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearPicker) {
                    year = newVal;
                } else if (picker == monthPicker) {
                    month = newVal;
                } else {
                    day = newVal;
                }
                refreshWheels();
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onPicked(year, month, day,
                            String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
                }
            }
        });
        return root;
    }

    /**
     * Clamps the current date into the allowed range and sets each wheel's bounds from it: the
     * months of the chosen year and the days of the chosen month that are allowed.
     */
    private void refreshWheels() {
        int current = Math.max(minDate, Math.min(maxDate, key(year, month, Math.min(day, daysIn(year, month)))));
        year = current / 10000;
        month = current / 100 % 100;
        day = current % 100;

        int minY = minDate / 10000, maxY = maxDate / 10000;
        setBounds(yearPicker, minY, maxY, year, null);

        int firstMonth = year == minY ? minDate / 100 % 100 : 1;
        int lastMonth = year == maxY ? maxDate / 100 % 100 : 12;
        String[] names = new String[lastMonth - firstMonth + 1];
        System.arraycopy(MONTHS, firstMonth - 1, names, 0, names.length);
        setBounds(monthPicker, firstMonth, lastMonth, month, names);

        int firstDay = key(year, month, 1) <= minDate ? minDate % 100 : 1;
        int lastDay = key(year, month, daysIn(year, month)) >= maxDate ? maxDate % 100 : daysIn(year, month);
        setBounds(dayPicker, firstDay, lastDay, day, null);
    }

    private static void setBounds(NumberPicker picker, int min, int max, int value, String[] names) {
        // Displayed values must be cleared before the bounds change, or the picker may index past
        // the old array.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (names != null) {
            picker.setDisplayedValues(names);
        }
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    private NumberPicker wheel(Activity activity) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewTextSizeSp,
                    activity.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private TextView button(Activity activity, String text, int color) {
        TextView button = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizeSp);
        button.setClickable(true);
        return button;
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Reads "yyyy-M-d" (anything after the day, such as a time, is ignored); null if unreadable. */
    static int[] parseYmd(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("[- ]");
        return parts.length < 3 ? null : valid(number(parts[0]), number(parts[1]), number(parts[2]));
    }

    /** Reads "d/M/yyyy" into {day, month, year}; null if unreadable. */
    static int[] parseDmy(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("/");
        if (parts.length < 3) {
            return null;
        }
        int[] ymd = valid(number(parts[2]), number(parts[1]), number(parts[0]));
        return ymd == null ? null : new int[]{ymd[2], ymd[1], ymd[0]};
    }

    private static int[] valid(int year, int month, int day) {
        if (year <= 0 || month < 1 || month > 12 || day < 1 || day > daysIn(year, month)) {
            return null;
        }
        return new int[]{year, month, day};
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
