package com.microsoft.identity.client;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO for storing Web Finger Metadata.
 */
final class WebFingerMetadata {

    private String mSubject;
    /**
     * Starts as an empty list, so getLinks never returns null before any link is added.
     */
    private List<Link> mLinks = new ArrayList<>();

    //Setter
    void setSubject(String subject) {
        this.mSubject = subject;
    }

    // Getter
    List<Link> getLinks() {
        return mLinks;
    }

}
