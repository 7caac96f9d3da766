package com.urbanairship.messagecenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.m_2;

/**
 * Stands in for Urban Airship's message center screen (not served), under the name the app uses:
 * lists the titles of the unread inbox messages; tapping one shows its title and body in place of
 * the list and marks it read.
 */
public class g_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        m_2.k().d().z().e(messages -> {
            for (Message message : messages) {
                TextView row = new TextView(inflater.getContext());
                row.setText(message.getTitle());
                row.setOnClickListener(v -> {
                    list.removeAllViews();
                    TextView title = new TextView(inflater.getContext());
                    title.setText(message.getTitle());
                    TextView body = new TextView(inflater.getContext());
                    body.setText(message.getBody());
                    list.addView(title);
                    list.addView(body);
                    message.markRead();
                });
                list.addView(row);
            }
        });
        return list;
    }
}
