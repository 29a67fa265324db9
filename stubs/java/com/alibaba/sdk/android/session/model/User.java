// Stand-in for the Taobao SDK's signed-in user (the SDK, a sign-in service, is not served).
package com.alibaba.sdk.android.session.model;

public class User {
    public String avatarUrl;
    public String nick;
}
