// Stand-in for the Taobao SDK's session (the SDK, a sign-in service, is not served): it holds the
// signed-in user for the life of the app.
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.User;

public class Session {
    private static User user;

    public static boolean isLogin() {
        return user != null;
    }

    public static User getUser() {
        return user;
    }

    public static void signIn(User signedIn) {
        user = signedIn;
    }
}
