/*
 * Address parts held as public mutable strings, with no checks.
 */
package com.teltero.pinknblue.rf;

public class Address {
        public String street;
        public String country;
        public String city;
        public String state;
        public String pin;
        public String locality;
        public String number;
}
