// Stand-in for the Umeng feedback SDK's conversation (not served by any registry): kept in memory.
package com.umeng.fb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation {
	/**
	 * Conversations live only in this static map for the JVM's life, and nothing reaches a server.
	 * The Umeng SDK syncs them with its service.
	 */
	private static final Map<String, Conversation> all = new HashMap<String, Conversation>();
	private final String id;
	private final List<String> replies = new ArrayList<String>();
	private final List<String> pending = new ArrayList<String>();

	private Conversation(String id) {
		this.id = id;
	}

	public static synchronized Conversation get(String id) {
		Conversation c = all.get(id);
		if (c == null) all.put(id, c = new Conversation(id));
		return c;
	}

	public String getId() {
		return id;
	}

	public synchronized List<String> getReplies() {
		return new ArrayList<String>(replies);
	}

	public synchronized void addDevReply(String text) {
		pending.add(text);
	}

	public synchronized List<String> takePending() {
		List<String> taken = new ArrayList<String>(pending);
		pending.clear();
		replies.addAll(taken);
		return taken;
	}
}
