/*
 * Shows the message center screen. onCreate sets the layout and the toolbar title, places a new
 * g_2 in messageCenterContainer and tracks an ENTERED_MESSAGE_CENTER event. start launches the
 * screen from the given Context.
 */
package com.welronor.cc.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.component.TrackingEvent;
import app.tags.TagManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import javax.inject.Inject;

public class ZalvoLinMessageCenterActivity extends BaseActivity
{
	@Inject
	TagManager analytics;

	@BindView(R.id.message_center_toolbar)
	ZalvoLinToolbar toolbar;

	public static void start(Context mContext)
	{
		mContext.startActivity(new Intent(mContext, ZalvoLinMessageCenterActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testing_airship_message_center);

		// Injection sets analytics before the tracking call at the end, and ButterKnife binding
		// must come before the toolbar is accessed.
		BaseApplication.getDaggerComponent().inject(this);
		ButterKnife.bind(this);

		toolbar.getTitle().setText(R.string.title_messages);

		// replace runs on every onCreate, including after the activity is recreated, so any
		// restored fragment in the container is swapped for a new one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.messageCenterContainer, new com.urbanairship.messagecenter.ui.g_2())
				.commit();

		// The event is tracked once per creation, not on each resume.
		analytics.trackEvent(TrackingEvent.ENTERED_MESSAGE_CENTER.getEventName());
	}
}
