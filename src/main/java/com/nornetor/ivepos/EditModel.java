/*
 * Holds two String values, each with a plain getter and setter; both read as null until their
 * setter is called, and nothing here checks or changes them.
 */
package com.nornetor.ivepos;

public class EditModel {
    private String editTextValue1;
    private String editTextValue3;

    public String getEditTextValue1() {
        return editTextValue1;
    }
    public String getEditTextValue3() {return editTextValue3;
    }
    public void setEditTextValue3(String editTextValue3) {
        this.editTextValue3 = editTextValue3;
    }
    public void setEditTextValue1(String editTextValue1) {
        this.editTextValue1 = editTextValue1;
    }
}
