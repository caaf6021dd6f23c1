/*
 * Plain holder for a list entry: checked state, id, name and phone fields are public, while two
 * text values go through getters and setters.
 */
package com.nornetor.ivepos;

public class Item {
private String childText;
public String name;
private String myText;
public boolean isChecked;
public String id;
public String phType;

public String getChildText() {
return childText;
}

public String getMyText() {
return myText;
}

public void setChildText(String childText) {
this.childText = childText;
}

public void setMyText(String myText) {
this.myText = myText;
}
public String phDisplayName;
public String phNo;

}
