/*
 * Saved by both LocateIntentService and PushService. time holds milliseconds taken from the
 * platform location.
 */
package com.belteria.wujian.bean;

/**
 * One position of a user, stored in the table location. speed -1 means unknown.
 */
public class Location {

	public String userId;
	public double latitude;
	public double longitude;
	public float accuracy;
	public float speed = -1;
	public long time;
}
