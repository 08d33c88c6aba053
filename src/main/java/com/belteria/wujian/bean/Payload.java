/*
 * Serialized with Gson in both directions, and MessageSender fills from just before sending. The
 * codes 1, 8, 16 and 32 are single bits, so TypedMessageReceiver can select them with a mask.
 */
package com.belteria.wujian.bean;

/**
 * Body of a push message. what: 1 location, 8 pair request, 16 disconnected, 32 request accepted.
 */
public class Payload {

	public int what;
	public String from;
	public String scope;
	public Location location;

	public Payload(int what, String scope, Location location) {
		this.what = what;
		this.scope = scope;
		this.location = location;
	}
}
