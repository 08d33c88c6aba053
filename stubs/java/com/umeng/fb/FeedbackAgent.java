// Stand-in for the Umeng feedback SDK's agent (not served by any registry).
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	private final Context context;
	boolean welcomeInfo = true;
	boolean push;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void removeWelcomeInfo() {
		welcomeInfo = false;
	}

	/**
	 * Only sets a flag that nothing here reads; the Umeng agent would enable push delivery of
	 * developer replies.
	 */
	public void openFeedbackPush() {
		push = true;
	}

	public Conversation getDefaultConversation() {
		return Conversation.get("default");
	}
}
