package com.teltero.pinknblue.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks that a picked date is a real calendar date in the given pattern (no 31/02/2020).
 */
public class DateValidator {

    /**
     * True when the text parses strictly in the pattern, e.g. "29/2/2020" with "dd/MM/yyyy";
     * false for null, empty or impossible dates.
     */
    public boolean isThisDateValid(String dateToValidate, String dateFormat) {
        // Empty or blank text and a missing pattern are invalid without trying to parse.
        if (dateToValidate == null || dateToValidate.trim().isEmpty() || dateFormat == null) {
            return false;
        }
        // A new formatter per call, because SimpleDateFormat keeps parse state. Locale.US keeps
        // digits and month names the same on every device.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);
        // Strict mode rejects 31/02/2020 instead of rolling it over into March.
        format.setLenient(false);
        try {
            // Only the result of parsing matters; the Date itself is discarded.
            format.parse(dateToValidate.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
