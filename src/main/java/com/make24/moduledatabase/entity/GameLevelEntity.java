/*
 * Plain data holder with getters and setters. Gson fills it from JSON by field name, so JSON keys
 * must match these fields, and the GameLevel table's columns carry the same names.
 */
package com.make24.moduledatabase.entity;

import java.io.Serializable;

/**
 * One level: a row of the GameLevel table, an entry of assets/GameLevel.json and an intent extra.
 */
public class GameLevelEntity implements Serializable {

    /**
     * Row key of the GameLevel table, which SQLite assigns; gameId is a separate number.
     */
    private int id;
    private int gameId;
    /**
     * The tests read it as four numbers separated by single spaces, for example "1 1 6 8".
     */
    private String question;
    private String answer;
    private int difficulty;
    private String isSingleDigits;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getIsSingleDigits() {
        return isSingleDigits;
    }

    public void setIsSingleDigits(String isSingleDigits) {
        this.isSingleDigits = isSingleDigits;
    }
}
