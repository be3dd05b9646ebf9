/*
 * Immutable holder of one board label, shown as a row by SchoolBoardAdapter.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.board;

public class BoardModel {

    private String boardText;

    public BoardModel(String boardText) {
        this.boardText = boardText;
    }

    public String getBoardText() {
        return boardText;
    }
}
