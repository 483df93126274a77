/*
 * Plain row object for the statements table, mapped by the statement DAO; each row holds Persian
 * and Turkish text, an integer status and type, and its lesson's id.
 */
package com.renrinor.learnturkish.database;

public class Statement {

    private int id;

    private int status;

    private String persian;

    private String turkish;

    private int type;

    /**
     * Must name an existing lessons id when written, because foreign keys are enforced on open.
     */
    private int lesson_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPersian(String persian) {
        this.persian = persian;
    }

    public int getStatus() {
        return status;
    }

    public void setTurkish(String turkish) {
        this.turkish = turkish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPersian() {
        return persian;
    }

    public void setLessonId(int id){
        this.lesson_id = id;
    }

    public int getLessonId(){
        return lesson_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTurkish() {
        return turkish;
    }

    public int getType() {
        return type;
    }

}
