/*
 * Plain row object for the lessons table; its three fields are filled by the lesson DAO's cursor
 * mapping and read by its update binding.
 */
package com.renrinor.learnturkish.database;

public class Lesson {

    private int id;

    private int status;

    private String name;

    public int getId(){
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
