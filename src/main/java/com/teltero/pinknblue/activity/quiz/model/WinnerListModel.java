/*
 * One quiz winner as sent by the server. It is Serializable so that a list of winners can travel
 * in an Intent extra. Most text getters turn null or empty values into "", except title,
 * winningAmount and phone, which are returned raw. getReplacePhone and getReplaceEmail mask every
 * character at an odd index with 'x', and getFullTitle and getUsername join fields into display
 * strings.
 */
package com.teltero.pinknblue.activity.quiz.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinnerListModel implements Serializable{
    @SerializedName("id")
    private Integer id;
    @SerializedName("quiz_id")
    private Integer quizId;
    @SerializedName("title")
    private String title;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;
    @SerializedName("winning_item")
    private String winningItem;
    @SerializedName("winning_amount_currency")
    private String winningAmountCurrency;
    @SerializedName("winning_amount")
    private String winningAmount;
    @SerializedName("prize_type")
    private String prizeType;

    public Integer getQuizId() {
        return quizId;
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return TextUtils.isEmpty(firstName)?"":firstName;
    }

    public String getLastName() {
        return TextUtils.isEmpty(lastName)?"":lastName;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email)?"":email;
    }

    public String getReplaceEmail() {
        String val="";
        if(!TextUtils.isEmpty(email)){
            // A limit of -1 keeps trailing empty pieces, so an input ending in "@" still yields
            // two pieces and keeps its "@". Only the text before the first "@" is masked.
            String [] firstSplit=email.split("@", -1);
            StringBuilder name = new StringBuilder(firstSplit[0]);
            // mask every second character of the local part
            for (int i=0;i<firstSplit[0].length();i++) {
                if (i%2 != 0){
                    // For example, a local part "abcde" becomes "axcxe", and the domain after "@"
                    // is kept unchanged.
                    name.setCharAt(i, 'x');
                }}

            // Without an "@", the whole masked string is returned.
            val=firstSplit.length>1?name+"@"+firstSplit[1]:name.toString();
        }



        return val;
    }
    public String getUsername() {
        String firstname = TextUtils.isEmpty(firstName)?"":firstName;
        String lastname = TextUtils.isEmpty(lastName)?"":lastName;
        // The joining space is always present, so a winner with no names yields " ".
        return firstname+" " + lastname;
    }

    public String getWinningItem() {
        return TextUtils.isEmpty(winningItem)?"":winningItem;
    }

    public String getWinningAmountCurrency() {
        return TextUtils.isEmpty(winningAmountCurrency)?"":winningAmountCurrency;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getPrizeType() {
        return TextUtils.isEmpty(prizeType)?"":prizeType;
    }

    public String getFullTitle(){
        String winningCurrency= TextUtils.isEmpty(winningAmountCurrency)?"":winningAmountCurrency;
        // A present amount gets a "/-" suffix. For example, an empty currency, amount "500" and
        // item "Bag" give " 500/- Bag", with a leading space.
        String winneingAmt= TextUtils.isEmpty(winningAmount)?"":winningAmount+"/-";
        String winningItm= TextUtils.isEmpty(winningItem)?"":winningItem;
        return winningCurrency+" "+winneingAmt+" "+winningItm;
    }
    public String getPhone() {
        return phone;
    }
    public String getReplacePhone() {
        String val="";
        if(!TextUtils.isEmpty(phone)){
            StringBuilder name = new StringBuilder(phone);
            for (int i=0;i<phone.length();i++) {
                if (i%2 != 0){
                    // For example, "12345" becomes "1x3x5"; characters at even indexes, starting
                    // with the first, stay visible.
                    name.setCharAt(i, 'x');
                }}

            val=name.toString();
        }
        return val;
    }

}
