package com.example.jkbhospitalall.bean;

/**
 * A person the user often books for; only the name is kept.
 */
public class ContactPerson {
    private String PatName;

    /**
     * This is the only text CommonContactAdapter shows for a row.
     */
    public String getPatName() {
        return PatName;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }
}
