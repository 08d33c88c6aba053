/*
 * Holds the id of the user who asked to pair. The id cannot change after construction.
 */
package com.belteria.wujian.bean;

public class PairRequest {

	private final String fromId;

	public PairRequest(String fromId) {
		this.fromId = fromId;
	}

	public String getFromId() {
		return fromId;
	}
}
