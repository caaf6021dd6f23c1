/*
 * Stand-in for a Bluetooth LE weighing scale (the device the billing screens read weights from).
 * Switched on by name it shows up in BLEController's scans; once a controller connects by that
 * name, each weight placed on it is sent to the controller as a notification holding the weight
 * as ASCII text ("0.250"), the way a scale streams its readings.
 */
package com.nornetor.ivepos.scale;

import com.nornetor.ivepos.BLEController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScaleStandIn {
    static final Map<String, ScaleStandIn> ON = new LinkedHashMap<>();

    final String name;
    final List<BLEController> links = new ArrayList<>();

    ScaleStandIn(String name) {
        this.name = name;
    }

    public static ScaleStandIn switchOn(String name) {
        ScaleStandIn s = new ScaleStandIn(name);
        ON.put(name, s);
        return s;
    }

    public static void switchOffAll() {
        ON.clear();
    }

    public static List<String> nearby() {
        return new ArrayList<>(ON.keySet());
    }

    public static ScaleStandIn find(String name) {
        return ON.get(name);
    }

    public void attach(BLEController c) {
        if (!links.contains(c)) links.add(c);
    }

    public void detach(BLEController c) {
        links.remove(c);
    }

    /** Puts a weight (kg, as the scale shows it) on the pan. */
    public void weigh(String kg) {
        for (BLEController c : new ArrayList<>(links)) c.deliver(kg.getBytes(StandardCharsets.US_ASCII));
    }
}
