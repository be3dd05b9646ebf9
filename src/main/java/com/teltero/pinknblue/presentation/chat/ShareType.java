/*
 * Integer codes, 0 to 4, naming the kinds of content that can be shared in a chat.
 */
package com.teltero.pinknblue.presentation.chat;

public interface ShareType {
    int MOMENT =0;
    int FORUM =1;
    int RESOURCE =2;
    int VIDEO =3;
    int BLOG =4;
}
