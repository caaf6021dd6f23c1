package com.nornetor.ivepos;

/**
 * Element type of Inventory_Indent's country list; the screen declares the list and reads no
 * member of it.
 */
public class Country {
}
