// Stand-in for the Taobao SDK's sign-in (the SDK, a sign-in service, is not served): a plain
// dialog asks for a nick, and a non-empty one signs in as that user, with no avatar.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.sdk.android.session.Session;
import com.alibaba.sdk.android.session.model.User;

public class LoginService {

    public interface LoginCallback {
        void onSuccess(User user);
    }

    public static void showLogin(Activity activity, final LoginCallback callback) {
        final EditText nick = new EditText(activity);
        nick.setHint("淘宝昵称");
        new AlertDialog.Builder(activity).setTitle("登录淘宝").setView(nick)
                .setNegativeButton("取消", null)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (nick.getText().length() == 0)
                            return;
                        User user = new User();
                        user.nick = nick.getText().toString();
                        Session.signIn(user);
                        callback.onSuccess(user);
                    }
                }).show();
    }
}
