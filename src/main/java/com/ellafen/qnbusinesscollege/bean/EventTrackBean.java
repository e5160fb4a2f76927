/*
 * Carries a single event-tracking id as a serializable value object.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class EventTrackBean implements Serializable {

    public String eventTrackId;

}
