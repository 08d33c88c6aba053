/*
 * Hosts the feedback conversation: it gets the default conversation id from the feedback agent and
 * places a fragment for it in the layout. When the activity receives a new intent, it asks the
 * fragment to add the developer's pushed reply.
 */
package com.belteria.wujian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.belteria.wujian.R;
import com.belteria.wujian.util.Logger;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;

public class FeedbackActivity extends ActionBarActivity {

	FeedbackFragment feedbackFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		FeedbackAgent agent = new FeedbackAgent(this);
		String id = agent.getDefaultConversation().getId();
		feedbackFragment = FeedbackFragment.newInstance(id);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.feedback_fragment, feedbackFragment).commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("FeedbackActivity", "onNewIntent");
		// feedbackFragment is assigned in onCreate, which runs before any onNewIntent call for
		// this instance.
		feedbackFragment.addPushDevReply();
	}
}
