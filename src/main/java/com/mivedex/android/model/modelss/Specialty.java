package com.mivedex.android.model.modelss;

/**
 * Specialty of the "specialties" list: id, name and description. The report pickers read id
 * directly.
 */
public class Specialty {

    public String id;
    private String name;
    private String description;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
