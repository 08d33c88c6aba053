// Stand-in for the Umeng update SDK's response (not served by any registry).
package com.umeng.update;

public class UpdateResponse {
	public boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
