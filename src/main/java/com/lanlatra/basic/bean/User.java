package com.lanlatra.basic.bean;

import com.lanlatra.basic.global.GlobalConfig;

/**
 * The signed-in user, kept in GlobalConfig; the login flow puts it there. With none, the user is
 * signed out.
 */
public final class User {

    private static final User SIGNED_OUT = new User(0, 0, null, null);

    private final long id;
    private final long userId;
    private final String nickname;
    private final String avatar;

    public User(long id, long userId, String nickname, String avatar) {
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public static User getInstance() {
        User user = GlobalConfig.getInstance().get(User.class);
        return user != null ? user : SIGNED_OUT;
    }

    public static boolean isLogin() {
        return getInstance().id > 0;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
