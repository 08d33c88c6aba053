// Stand-in for the Umeng feedback SDK's fragment (not served by any registry): lists replies in a TextView.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.fb.Conversation;

public class FeedbackFragment extends Fragment {
	private static final String KEY = "conversation_id";
	private TextView text;

	public static FeedbackFragment newInstance(String conversationId) {
		FeedbackFragment f = new FeedbackFragment();
		Bundle args = new Bundle();
		args.putString(KEY, conversationId);
		f.setArguments(args);
		return f;
	}

	private Conversation conversation() {
		return Conversation.get(getArguments().getString(KEY));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Shows the replies as plain text with no input field, unlike the Umeng fragment, where
		// the user can type and send feedback.
		text = new TextView(inflater.getContext());
		text.setText(TextUtils.join("\n", conversation().getReplies()));
		return text;
	}

	public void addPushDevReply() {
		Conversation c = conversation();
		c.takePending();
		if (text != null) text.setText(TextUtils.join("\n", c.getReplies()));
	}
}
