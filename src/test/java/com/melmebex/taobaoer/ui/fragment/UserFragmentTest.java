/*
 * Checks the user tab. Signing in through the LoginService stub's dialog must put the entered nick
 * into the to_login row, and the order, help and setting rows must each start their own page.
 * Orders open as an ACTION_VIEW intent through the TradeService stub. Help and settings open
 * HelpActivity and SettingActivity by component.
 */
package com.melmebex.taobaoer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.ui.activity.HelpActivity;
import com.melmebex.taobaoer.ui.activity.MainActivity;
import com.melmebex.taobaoer.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Test
    public void signInShowsTheNickAndEachRowOpensItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_user).performClick();
        View login = activity.findViewById(R.id.to_login);
        login.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted after the sign-in before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", ((TextView) login.findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.order).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.help).performClick();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
